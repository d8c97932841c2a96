/*
 * Shows a vertical list of SIM rows built from one of three data kinds: numbers, SIM info records
 * or plain number strings. Each setter maps its input to SimItem rows and installs a new typed
 * adapter, whose isSelectable rule decides which rows get a click listener. The view's actionType
 * is read from XML attributes in init and handed to each new adapter, which pushes it into every
 * SimView it creates. In the layout editor, init fills the list with sample numbers and no click
 * handler.
 */
package com.galvador.wallet.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvador.wallet.R
import com.galvador.wallet.api.model.MSISDN
import com.galvador.wallet.api.model.MarketingPreferences
import ci.SimInfo
import util.PhoneFormatter
import qb.SelectSimViewBinding
import sa.clickTracker
import za.inflate

class SelectSimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SelectSimViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Copied into each adapter when the adapter is built; it is only assigned in init.
     */
    private var actionType: Int = 0

    data class SimItem<T>(
        val title: String,
        val description: String,
        val item: T
    )

    /**
     * Shared row binding for every list kind: subclasses only fix the action type and the rule for
     * which items can be clicked.
     */
    abstract class SimAdapter<T> : RecyclerView.Adapter<SimViewHolder>() {
        private var items: List<SimItem<T>> = emptyList()
        private var onItemClickListener: ((T) -> Unit)? = null

        abstract val actionType: Int

        abstract fun isSelectable(item: T): Boolean

        /**
         * Replaces items and listener together and redraws every row; a null listener leaves all
         * rows unclickable.
         */
        fun setItems(items: List<SimItem<T>>, onItemClick: ((T) -> Unit)?) {
            this.onItemClickListener = onItemClick
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimViewHolder {
            val view = parent.inflate(R.layout.item_sim_card)
            val holder = SimViewHolder(view)
            // Every holder of one adapter gets the same action type; the row layout's root must be
            // a SimView or the cast in SimViewHolder fails.
            holder.simView.actionType = actionType
            return holder
        }

        override fun onBindViewHolder(holder: SimViewHolder, position: Int) {
            val item = items[position]
            val isSelectable = isSelectable(item.item)
            holder.simView.simTitle = item.title
            holder.simView.simDescription = item.description
            // The else branch clears the listener because holders are recycled; without it a row
            // bound earlier as selectable would keep its old click handler.
            if (isSelectable && onItemClickListener != null) {
                holder.itemView.setOnClickListener {
                    it.clickTracker()
                    onItemClickListener?.invoke(item.item)
                }
            } else {
                holder.itemView.setOnClickListener(null)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    class MsisdnAdapter(
        override val actionType: Int
    ) : SimAdapter<MSISDN>() {
        override fun isSelectable(item: MSISDN): Boolean = item.isVerified()
    }

    class SimInfoAdapter(
        override val actionType: Int
    ) : SimAdapter<SimInfo>() {
        /**
         * For example, a verified but blocked SIM is still listed but gets no click listener.
         */
        override fun isSelectable(item: SimInfo): Boolean =
            item.msisdn.isVerified() && !item.isBlocked && item.isActive

        override fun onBindViewHolder(
            holder: SimViewHolder,
            position: Int
        ) {
            super.onBindViewHolder(holder, position)
            // Set on every bind so a recycled holder moved away from the first position loses its
            // selected state; only row 0 is shown selected.
            holder.simView.isSelected = position == 0
        }
    }

    class StringAdapter(
        override val actionType: Int
    ) : SimAdapter<String>() {
        override fun isSelectable(item: String): Boolean = true
    }

    class SimViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val simView: SimView = itemView as SimView
    }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SelectSimView)
            // index 1: title text, index 0: action type of the sim items
            if (array.hasValue(1)) {
                // The title is shown only when the attribute is present and hidden otherwise.
                binding.title.text = array.getString(1)
                binding.title.isVisible = true
            } else {
                binding.title.isVisible = false
            }
            actionType = array.getInteger(0, 0)
            array.recycle()
        }
        binding.simList.apply {
            // Rows are stacked vertically with the divider drawable drawn between them.
            val itemDecoration = DelimiterDecoration(context, false)
            itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.vertical_delimiter)!!)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(itemDecoration)
        }
        inEditMode = isInEditMode
        if (inEditMode) {
            // Sample rows for the layout editor only, shown with a fixed description and no click
            // handler.
            val sims = listOf(
                MSISDN(447481464532L, "Verified", true, null, MarketingPreferences()),
                MSISDN(447481464532L, "Verified", true, null, MarketingPreferences()),
                MSISDN(
                    447481464532L,
                    "VerificationAllowed",
                    true,
                    null,
                    MarketingPreferences()
                ),
                MSISDN(
                    447481464532L,
                    "VerificationNotAllowed",
                    true,
                    null,
                    MarketingPreferences()
                ),
            )
            setSims(
                sims = sims,
                descriptionFormatter = { "Linked number" },
                null
            )

        }
    }

    fun setSims(
        sims: List<MSISDN>,
        descriptionFormatter: (MSISDN) -> CharSequence,
        onItemClick: ((MSISDN) -> Unit)?
    ) {
        // Titles are the number with a leading plus, passed through PhoneFormatter; toString on
        // the formatter result drops any styling it carries.
        val simItems = sims.map {
            SimItem(
                title = PhoneFormatter.format(it.asStringWithPlus()),
                description = descriptionFormatter(it).toString(),
                item = it
            )
        }
        // Each call builds a new adapter, so earlier items and listener are discarded rather than
        // merged.
        binding.simList.adapter =
            MsisdnAdapter(actionType).apply { setItems(simItems, onItemClick) }
    }

    /**
     * The account screens' name of setSims.
     */
    fun setItems(
        sims: List<MSISDN>,
        descriptionFormatter: (MSISDN) -> CharSequence,
        onItemClick: ((MSISDN) -> Unit)?
    ) = setSims(sims, descriptionFormatter, onItemClick)

    fun setSimInfos(
        sims: List<SimInfo>,
        descriptionFormatter: (SimInfo) -> CharSequence,
        onItemClick: ((SimInfo) -> Unit)?
    ) {
        // Same mapping as setSims, with the title taken from the record's msisdn.
        val simItems = sims.map {
            SimItem(
                title = PhoneFormatter.format(it.msisdn.asStringWithPlus()),
                description = descriptionFormatter(it).toString(),
                item = it
            )
        }
        binding.simList.adapter =
            SimInfoAdapter(actionType).apply { setItems(simItems, onItemClick) }
    }

    fun setSimNumbers(
        sims: List<String>,
        description: CharSequence,
        onItemClick: ((String) -> Unit)?
    ) {
        // Strings are used as titles unformatted, every row shares one description, and every row
        // is clickable when a listener is given.
        binding.simList.adapter =
            StringAdapter(actionType).apply {
                setItems(sims.map {
                    SimItem(
                        title = it,
                        description = description.toString(),
                        item = it
                    )
                }, onItemClick)
            }
    }

    companion object {
        private var inEditMode: Boolean = false
    }

}

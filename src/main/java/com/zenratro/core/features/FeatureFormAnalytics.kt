/*
 * Collects form-interaction analytics for an Android app's screens. It scans the current
 * activity's view tree for visible form widgets, gives each one a unique name per screen, and
 * attaches type-specific listeners that update a FieldView record. All state lives in per-screen
 * maps keyed by screen name, plus one shared list of registered views, so invoke must run first to
 * set the lateinit dependencies and startTracking then decides which screens qualify. trackForm
 * switches to the UI dispatcher and calls addForm, which on repeat calls only registers newly
 * visible widgets. Error and submission calls take the current screen as the last screen-info
 * entry, submission saves the marked records through the realm repository on the io dispatcher,
 * and unTrackForm detaches listeners and drops every record of a screen.
 */
package com.zenratro.core.features

import com.zenratro.core.ext.viewsRecursive
import android.content.res.Resources
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import androidx.core.view.children
import com.zenratro.common.enums.FormElementType
import com.zenratro.common.enums.FormTrackingType
import com.zenratro.common.extensions.hasFormElementType
import com.zenratro.common.internal.logic.ScreenInfoDataSource
import com.zenratro.common.internal.logic.providers.ActivityProvider
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.data.models.CollectionType
import com.zenratro.core.data.models.FieldView
import com.zenratro.core.data.models.FieldViewError
import com.zenratro.core.data.models.FormElement
import com.zenratro.core.data.models.FormMeta
import com.zenratro.core.data.models.FormView
import com.zenratro.core.data.models.FormViewError
import com.zenratro.core.form.BaseFormElement
import com.zenratro.core.form.FormCheckboxElement
import com.zenratro.core.form.FormEditTextElement
import com.zenratro.core.form.FormRadioButtonElement
import com.zenratro.core.form.FormSeekBarElement
import com.zenratro.core.form.FormSwitchElement
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object FeatureFormAnalytics {

    /**
     * Assigned by invoke; every method logs through coreSdk.logger, so calling any of them before
     * invoke throws UninitializedPropertyAccessException.
     */
    internal lateinit var coreSdk: DecibelSdkCore
    /**
     * Scope on which trackForm and saveFormInformation launch their coroutines.
     */
    private lateinit var sdkSession: CoroutineScope
    /**
     * The error and submission methods treat the name of its last value as the current screen;
     * saveFormInformation takes the id of the last entry whose name matches.
     */
    internal lateinit var screenInfoDataSource: ScreenInfoDataSource
    /**
     * ALL makes every screen qualify; any other value falls back to an exact name match against
     * formsToBeTracked. invoke resets it to NONE.
     */
    internal lateinit var formTrackingType: FormTrackingType
    /**
     * Matched with List.contains against the screenName given to trackForm and unTrackForm, so
     * names must match exactly.
     */
    internal lateinit var formsToBeTracked: List<String>

    // Important to track which form is being filled currently
    internal val formMetaMap = mutableMapOf<String, FormMeta>()
    /**
     * One FormView per screen; submitForm sets its su and igEr flags before it is saved.
     */
    internal val formViewMap = mutableMapOf<String, FormView>()
    /**
     * Field records per screen in discovery order; new entries replace the list using plus rather
     * than mutating it in place.
     */
    internal val fieldViewMap = mutableMapOf<String, List<FieldView>>()

    /**
     * Created only at the first error reported for a screen; later errors leave its er and offset
     * as they were.
     */
    internal val formViewErrorMap = mutableMapOf<String, FormViewError>()
    /**
     * Every field error reported for a screen, kept in call order.
     */
    internal val fieldViewErrorMap = mutableMapOf<String, List<FieldViewError>>()

    /**
     * Keyed by a field's generated s name; for text fields, removeFieldViewListeners detaches the
     * watcher stored under that key and then deletes the entry.
     */
    val textWatcherMap: MutableMap<String, TextWatcher> = mutableMapOf()

    /**
     * Per screen, counts how many times getResourceName has used each base name. It must exist
     * before getResourceName runs for that screen, because increment dereferences it with !!.
     * addForm creates it and unTrackForm removes it.
     */
    private val formResourcesNames = mutableMapOf<String, MutableMap<String, Int>>()

    // views already registered as form elements
    private val formViews = mutableListOf<View>()

    /**
     * Sets the dependencies and resets tracking to NONE with no listed screens, so nothing is
     * tracked until startTracking runs. The per-screen maps are not cleared here. Returns the
     * object itself so the call can be chained.
     */
    operator fun invoke(
        coreSdk: DecibelSdkCore,
        sdkSession: CoroutineScope,
        screenInfoDataSource: ScreenInfoDataSource,
    ): FeatureFormAnalytics {
        this.coreSdk = coreSdk
        this.sdkSession = sdkSession
        this.screenInfoDataSource = screenInfoDataSource
        formTrackingType = FormTrackingType.NONE
        formsToBeTracked = emptyList()

        return FeatureFormAnalytics
    }

    /**
     * Replaces the previous settings entirely; screens already in the maps stay tracked until
     * unTrackForm.
     */
    fun startTracking(type: FormTrackingType, forms: List<String>) {
        coreSdk.logger.log(getMessage("startTracking",
            mapOf("type" to "$type", "forms" to "$forms"), "form tracking"))
        formTrackingType = type
        formsToBeTracked = forms
    }

    /**
     * Views should be touched on the main thread, so the eligibility check and addForm run in the
     * ui dispatcher inside a coroutine on sdkSession. This method returns before the scan happens.
     */
    fun trackForm(screenName: String) {
        sdkSession.launch {
            withContext(coreSdk.dispatchers.ui) {
                // Example: with type NONE and forms ["Checkout"], only trackForm("Checkout") goes
                // on to addForm.
                if (formTrackingType == FormTrackingType.ALL || (formsToBeTracked.contains(screenName))) {
                    coreSdk.logger.log(getMessage("trackForm"))
                    coreSdk.logger.log(getMessage("trackForm",
                        mapOf("currentScreen" to screenName)))
                    addForm(screenName)
                }
            }
        }
    }

    /**
     * Marks one field as used and complete. saveFormInformation later keeps only fields whose `in`
     * count is above zero. It is also the click handler set by enableClickListener, so each click
     * raises `in` again.
     */
    private fun submitForm(fieldView: FieldView) {
        fieldView.`in`++
        fieldView.co = 1
    }

    /**
     * The first call for a screen creates its metadata, FormView and name-counter map, then scans.
     * Later calls, for example after scrolling shows new widgets, rescan and register only the
     * views that formViews does not hold yet.
     */
    internal fun addForm(screenName: String) {
        coreSdk.logger.log(getMessage("addForm"))

        // First form element
        if (!formMetaMap.containsKey(screenName)) {
            // s and n share the name "form-for-<screen>", so screen Login gives "form-for-Login".
            // e starts empty and gains one FormElement per discovered view.
            val formMeta = FormMeta().apply {
                s = "form-for-$screenName"
                n = "form-for-$screenName"
                e = mutableListOf()
                ht = 1
                h = screenName
            }
            formMetaMap[screenName] = formMeta

            // Must exist before findFormElements, because getResourceName increments counters in
            // this map.
            formResourcesNames[screenName] = mutableMapOf()

            val formView = FormView().apply {
                h = screenName
            }
            formViewMap[screenName] = formView

            // find all visible form elements
            findFormElements(screenName, formMeta)
        } else {
            // form already known: look for form elements that were not recorded yet
            coreSdk.logger.log(getMessage("addForm scroll"))
            formMetaMap[screenName]?.let {
                findFormElements(screenName, it)
            }
        }
        // formViews spans every tracked screen, so this count includes views from other screens
        // too.
        coreSdk.logger.log(getMessage("Form views", mapOf("count" to formViews.size, "views" to "$formViews"),
            ""))
    }

    /**
     * Records a validation error for a view that findFormElements has already registered; any
     * other view only produces a log line. The error is filed under the current screen, the last
     * entry of screenInfoDataSource.
     */
    fun sendFormError(errorMessage: String, selector: View) {
        coreSdk.logger.log(getMessage("sendFormError"))
        val screenName = screenInfoDataSource.get().values.last().name

        if (formViews.contains(selector)) {
            // single expects exactly one field view of this screen to hold the view. The offsets
            // below then dereference fieldView with !!.
            val fieldView: FieldView? = fieldViewMap[screenName]?.single { fView -> fView.view == selector }
            val viewType = fieldView?.view?.let { view -> view.hasFormElementType() }
            coreSdk.logger.log(getMessage("sendFormError -> Specified view found in the form",
                mapOf("view" to "$fieldView", "view type" to "$viewType")))

            //add error to formViewErrorMap in case it was not already initialised
            if (formViewErrorMap[screenName] == null) {
                val formViewError = FormViewError().apply {
                    h = screenName
                    er = 1
                    // Milliseconds since the field was discovered (st), truncated to Int; a field
                    // found 1,500 ms ago gives 1500.
                    offset = (Date().time - fieldView!!.st).toInt()
                }
                formViewErrorMap[screenName] = formViewError
            }

            val formMeta = formMetaMap[screenName]
            // fh links the error to the form through the screen name stored in h, and s links it
            // to the field's generated name.
            val fieldViewError = FieldViewError().apply {
                fh = formMeta?.h
                s = fieldView?.s
                this.erStr = errorMessage
                this.er = 1
                offset = (Date().time - fieldView!!.st).toInt()
            }
            // plus returns a new list, so the map entry is replaced; when the screen has no entry
            // yet, a one-element list is stored instead.
            val set = fieldViewErrorMap[screenName]?.plus(fieldViewError)
            fieldViewErrorMap[screenName] = set ?: listOf(fieldViewError)

            coreSdk.logger.log(getMessage("sendFormError", mapOf("formViewErrorMap" to "$formViewErrorMap")))
            coreSdk.logger.log(getMessage("sendFormError", mapOf("fieldViewErrorMap" to "$fieldViewErrorMap")))
        } else {
            coreSdk.logger.log(getMessage("sendFormError -> \uD83D\uDD3AERROR\uD83D\uDD3B: Specified view not found in the form!!!"))
        }

    }

    /**
     * Submits the current screen's form but marks only the field whose generated name equals
     * triggerElementSelector, for example "id_email1".
     */
    fun sendFormSubmission(triggerElementSelector: String) {
        coreSdk.logger.log(getMessage("sendFormSubmission"))
        val screenName = screenInfoDataSource.get().values.last().name
        submitForm(screenName, triggerElementSelector)
    }

    /**
     * Submits the current screen's form and marks every registered field of that screen as used.
     */
    fun sendFormSubmission() {
        coreSdk.logger.log(getMessage("sendFormSubmission"))
        val screenName = screenInfoDataSource.get().values.last().name
        submitForm(screenName)
    }

    /**
     * Uses the same eligibility check as trackForm but runs on the calling thread. Listeners are
     * removed before the maps are cleared, because removeFieldViewListeners reads fieldViewMap.
     */
    fun unTrackForm(screenName: String) {
        coreSdk.logger.log(getMessage("unTrackForm"))

        if (formTrackingType == FormTrackingType.ALL ||
            (formsToBeTracked.contains(screenName))
        ) {
            removeFieldViewListeners(screenName)

            // remove the form from the tracking maps
            formMetaMap.remove(screenName)
            formViewMap.remove(screenName)
            // Views are taken from the removed field list so that only this screen's entries leave
            // the shared formViews list, which lets a later trackForm register them again.
            val screenViews = fieldViewMap.remove(screenName)?.mapNotNull { it.view }.orEmpty()
            formResourcesNames.remove(screenName)

            // remove this form's views from the list once the user leaves the form
            formViews.removeAll(screenViews)

            formViewErrorMap.remove(screenName)
            fieldViewErrorMap.remove(screenName)
        }
    }


    /**
     * Returns without saving anything unless addForm has created both the metadata and the
     * FormView for the screen.
     */
    private fun saveFormInformation(screenName: String) {
        coreSdk.logger.log(getMessage("saveFormInformation"))
        // The form and its field views are read here, right after submitForm marked them, so the
        // io dispatcher saves them even if the form is untracked meanwhile.
        val formMeta = formMetaMap[screenName] ?: return
        val formView = formViewMap[screenName] ?: return

        // Only fields with a positive `in` count are saved; unmarked fields are left out.
        val fieldViews = fieldViewMap[screenName]?.filter { fView ->
            fView.`in` > 0
        }.orEmpty()
        // A field whose ti is still 0 gets the current time as et and its duration as et minus st.
        // For example, st 10,000 and now 25,000 give ti 15,000. A field whose ti is already set
        // keeps it.
        fieldViews.forEach { fView ->
            if (fView.ti == 0L) {
                fView.et = Date().time
                fView.ti = fView.et - fView.st
            }
        }

        // Writes run on the io dispatcher after this method has returned, in this order: metadata,
        // form view, each field, then errors.
        sdkSession.launch(coreSdk.dispatchers.io) {
            // The id comes from the most recent screen-info entry with this name, so on repeated
            // visits the records attach to the latest one.
            val screenInfo = screenInfoDataSource.get()
                .values.last { info ->
                    info.name == screenName
                }

            coreSdk.realmRepository.saveCollection(screenInfo.id,
                formMeta as CollectionType
            )

            coreSdk.realmRepository.saveCollection(screenInfo.id,
                formView as CollectionType
            )

            fieldViews.forEach { fView ->
                coreSdk.realmRepository.saveCollection(screenInfo.id,
                    fView
                )
            }

            // Error records are saved only when some screen has a form-level error. They are read
            // only now, so an error sent just before the submission is included.
            val formViewError = formViewErrorMap[screenName]
            val fieldViewErrors = fieldViewErrorMap[screenName]
            // Field errors are saved only inside this branch, so they are stored only when the
            // screen also has a FormViewError. sendFormError creates the FormViewError in the same
            // call that adds the first field error.
            if (formViewError != null) {
                coreSdk.realmRepository.saveCollection(screenInfo.id,
                    formViewError as CollectionType
                )

                fieldViewErrors?.forEach { err ->
                    coreSdk.realmRepository.saveCollection(screenInfo.id,
                        err
                    )
                }
            }
        }
    }

    /**
     * Sets su and igEr on the FormView, marks the chosen fields, and then saves. The save must
     * come after the marking, because saveFormInformation filters on `in`.
     */
    private fun submitForm(screenName: String, selector: String? = null) {
        coreSdk.logger.log(getMessage("submitForm"))
        formViewMap[screenName]?.su = 1

        formViewMap[screenName]?.igEr = 1

        // A selector that matches no field marks nothing, so only fields that already have a
        // positive `in` count are saved.
        if (selector != null) {
            // Track only the named element
            getView(screenName, selector)?.let { fView ->
                submitForm(fView)
            }
        } else {
            // Track all form elements
            fieldViewMap[screenName]?.forEach {
                submitForm(it)
            }
        }

        saveFormInformation(screenName)

        coreSdk.logger.log(getMessage("trackFormInformation", mapOf("formMetaMap" to "$formMetaMap")))
        coreSdk.logger.log(getMessage("trackFormInformation", mapOf("formViewMap" to "$formViewMap")))
        coreSdk.logger.log(getMessage("trackFormInformation", mapOf("fieldViewMap" to "$fieldViewMap")))

    }

    /**
     * Registers nothing when there is no current activity, but the empty field list is still
     * created for the screen.
     */
    private fun findFormElements(screenName: String, formMeta: FormMeta) {
        coreSdk.logger.log(getMessage("findFormElements"))
        coreSdk.logger.log(getMessage("findFormElements", mapOf("screenName" to screenName, "formMeta" to formMeta)))

        // Makes sure the screen has an entry even when the scan finds no elements, so later reads
        // see an empty list instead of null.
        if (!fieldViewMap.containsKey(screenName)) {
            fieldViewMap[screenName] = mutableListOf()
        }

        val activity = ActivityProvider.currentActivity
        activity?.let {

            // fetch the root view
            val rootView: View = activity.window.decorView.rootView

            // Cast so the recursive list of descendants can be taken from the window's root view.
            val viewList = rootView as ViewGroup

            // keep only the visible form elements, at any depth of the view tree
            val formElements = filterAreFormViews(viewList.viewsRecursive)

            // prints the visible form elements
            coreSdk.logger.log(getMessage("COUNT VISIBLE FORM ELEMENTS -> ${formElements.size}"))

            // index is the position among the visible form elements of this scan and is only used
            // in logging.
            formElements.forEachIndexed { index, view ->
                coreSdk.logger.log(
                    getMessage(
                        methodName = "WIDGET CLASS -> ${view::class.simpleName} " +
                            "| ${view::class.qualifiedName}"
                    )
                )

                // check whether this view is already a part of list of visible form elements
                // if yes skip else add this view
                if (!formViews.contains(view)) {
                    // Registering the view here makes later scans skip it until unTrackForm
                    // removes it.
                    formViews.add(view)

                    // Check the type of the view
                    val formElementType = view.hasFormElementType()
                    coreSdk.logger.log(getMessage("findFormElements",
                        mapOf("activity" to activity.javaClass.simpleName,
                            "formElementType" to formElementType,
                            "view" to "$view",
                            "index" to index)))

                    // t holds the type string from hasFormElementType, and ti repeats the
                    // generated name s.
                    val formElement = FormElement().apply {
                        t = formElementType
                        s = getResourceName(view, screenName, formElementType)
                        ti = s
                    }

                    coreSdk.logger.log(getMessage("findFormElements", mapOf("formElement" to "$formElement")))

                    // Appends to the metadata's element list by building a new list; a null list
                    // starts with this one element.
                    formMetaMap[screenName]?.e =
                        formMetaMap[screenName]?.e?.let { set ->
                            set + formElement
                        } ?: listOf(formElement)

                    val fieldView = FieldView().apply {
                        fh = formMeta.h
                        s = formElement.s
                        this.view = view
                        // st is the discovery time; it is the base for field durations and error
                        // offsets.
                        st = Date().time
                    }

                    coreSdk.logger.log(getMessage("findFormElements", mapOf("fView" to "$fieldView")))

                    // list of all FieldView in a view
                    fieldViewMap[screenName] = fieldViewMap[screenName]?.plus(fieldView) ?: listOf(fieldView)

                    // attach the content listeners to the individual form views of type that can be detected using hasFormElementType
                    enableFieldViewListeners(fieldView, view)

                    // Sets h back to the screen name, the same value addForm gave it.
                    formMetaMap[screenName]?.h = screenName
                }
            }
        }
    }

    /*
    KEEP ONLY THE VIEWS THAT ARE FORM ELEMENTS AND VISIBLE ON SCREEN
    */
    private fun filterAreFormViews(viewList: List<View>): List<View> {
        // Keeps views whose own visibility is VISIBLE (not INVISIBLE or GONE) and whose type is
        // not OTHER; the visibility of parent views is not checked.
        return viewList.filter {
            it.hasFormElementType() !== FormElementType.OTHER.value &&
                it.visibility == View.VISIBLE
        }
    }

    /**
     * Names are made unique within a screen by a counter. The first view with entry name "email"
     * gets "id_email1" and the second gets "id_email2". A view without a resource name falls back
     * to "<type>_<n>", which has an underscore before the counter, unlike resource-based names.
     */
    private fun getResourceName(v: View, screenName: String, type: String): String {
        coreSdk.logger.log(getMessage("getResourceName", mapOf("form type" to type)))

        try {
            // getResourceTypeName and getResourceEntryName throw Resources.NotFoundException for
            // an id with no resource, such as View.NO_ID; the catch below handles that case.
            val resourceName = "${v.resources.getResourceTypeName(v.id)}_${v.resources.getResourceEntryName(v.id)}"

            increment(formResourcesNames[screenName], resourceName)
            val resourceId = "$resourceName${formResourcesNames[screenName]?.get(resourceName)}"

            coreSdk.logger.log(getMessage("getResourceName",
                mapOf("resourceName" to resourceId, "formResourcesNames" to "$formResourcesNames")))

            return resourceId
        } catch (e: Resources.NotFoundException) {
            // the view has no resource name, fall back to the element type
            coreSdk.logger.log(getMessage("getResourceName RESOURCE NOT FOUND!!!!"))
            increment(formResourcesNames[screenName], type)
            val resourceId = "${type}_${formResourcesNames[screenName]?.get(type)}"

            coreSdk.logger.log(getMessage("getResourceName",
                mapOf("resourceName" to resourceId, "formResourcesNames" to "$formResourcesNames")))

            return resourceId
        }
    }

    /**
     * Returns the first field of the screen whose generated name equals the selector, or null when
     * nothing matches or the screen is unknown.
     */
    private fun getView(screen: String, selector: String): FieldView? {
        coreSdk.logger.log(getMessage("getView"))
        coreSdk.logger.log(getMessage("getView",
            mapOf("selector" to selector, "screen" to screen), "Form, looking for"))
        return fieldViewMap[screen]?.firstOrNull { fView -> fView.s == selector }
    }

    /**
     * Throws NullPointerException when the screen's counter map is missing, which happens if
     * addForm has not run for that screen.
     */
    private fun increment(map: MutableMap<String, Int>?, key: String) {
        // counts how often a name was used, to make element names unique
        map!![key] = (map[key] ?: 0) + 1
    }

    /**
     * Replaces any click listener the view already has; each click then calls submitForm on this
     * field.
     */
    private fun enableClickListener(view: View, fieldView: FieldView) {
        coreSdk.logger.log(getMessage("enableClickListener"))
        view.setOnClickListener { submitForm(fieldView) }
    }

    /**
     * Branches on the same type string that filterAreFormViews checked. Each element class
     * receives the view, the FieldView it updates and the logger. Types without a dedicated class,
     * such as BUTTON, get only a focus-change listener through BaseFormElement.
     */
    private fun enableFieldViewListeners(fieldView: FieldView, view: View) {
        coreSdk.logger.log(getMessage("enableFieldViewListeners",
            mapOf("fieldView" to "$fieldView", "type" to view.hasFormElementType())))
        when (view.hasFormElementType()) {
            FormElementType.TEXT.value -> {
                FormEditTextElement(view, fieldView, coreSdk.logger).enableListeners()
            }
            FormElementType.CHECKBOX.value -> {
                FormCheckboxElement(view, fieldView, coreSdk.logger).enableListeners()
            }
            FormElementType.SWITCH.value -> {
                FormSwitchElement(view, fieldView, coreSdk.logger).enableListeners()
            }
            FormElementType.SEEK_BAR.value -> {
                FormSeekBarElement(view, fieldView, coreSdk.logger).enableListeners()
            }
            FormElementType.RADIO_BUTTON.value -> {
                FormRadioButtonElement(view, fieldView, coreSdk.logger).enableListeners()
            }
            // default behaviour if type is not in list
            else -> {
                BaseFormElement<Any>(view, fieldView, coreSdk.logger).enableFocusChangeListener()
            }
        }
    }

    /**
     * For each field of the screen, chooses what to detach from the widget's current type. Buttons
     * and unlisted types lose their focus listener, radio buttons their click listener, checkboxes
     * and switches their checked listener, and seek bars their change listener. Text fields lose
     * both their focus listener and their stored watcher.
     */
    private fun removeFieldViewListeners(screenName: String) {
        coreSdk.logger.log(getMessage("removeFieldViewListeners"))
        fieldViewMap[screenName]?.forEach { fView ->

            when (fView.view?.let { it.hasFormElementType() }) {

                FormElementType.BUTTON.value -> {
                    if (fView.view?.getOnFocusChangeListener() != null) {
                        coreSdk.logger.log(getMessage("removeFieldViewListeners",
                            mapOf("type" to "${fView.view?.let { view ->
                                view.hasFormElementType()
                            }}"),
                            "remove onFocusChangeListener"))

                        fView.view?.setOnFocusChangeListener(null)
                    }
                }
                FormElementType.RADIO_BUTTON.value -> {
                    if (fView.view!!.hasOnClickListeners()) {
                        coreSdk.logger.log(getMessage("removeFieldViewListeners",
                            mapOf("type" to "${fView.view?.let { view ->
                                view.hasFormElementType()
                            }}"),
                            "remove OnClickListeners"))

                        fView.view?.setOnClickListener(null)
                    }
                }
                FormElementType.TEXT.value -> {
                    // the textWatcherMap stores the TextWatcher objects so that they can be removed here
                    if (fView.view?.getOnFocusChangeListener() != null) {
                        coreSdk.logger.log(getMessage("removeFieldViewListeners",
                            mapOf("type" to "${fView.view?.let { view -> view.hasFormElementType() }}"),
                            "remove onFocusChangeListener"))

                        fView.view?.setOnFocusChangeListener(null)
                    }
                    // The watcher is found under the field's s name and removed from the map once
                    // it has been detached from the EditText.
                    if (textWatcherMap.containsKey(fView.s)
                    ) {
                        coreSdk.logger.log(getMessage("removeFieldViewListeners",
                            mapOf("type" to "${fView.view?.let { view -> view.hasFormElementType() }}"),
                            "remove AfterTextChangedListener"))

                        (fView.view as EditText).removeTextChangedListener(textWatcherMap[fView.s])
                        textWatcherMap.remove(fView.s)
                    }
                }
                FormElementType.CHECKBOX.value -> {
                    coreSdk.logger.log(getMessage("removeFieldViewListeners",
                        mapOf("type" to "${fView.view?.let { view -> view.hasFormElementType() }}"),
                        "remove OnCheckedChangeListener"))

                    (fView.view as CheckBox).setOnCheckedChangeListener(null)
                }
                FormElementType.SWITCH.value -> {
                    coreSdk.logger.log(getMessage("removeFieldViewListeners",
                        mapOf("type" to "${fView.view?.let { view -> view.hasFormElementType() }}"),
                        "remove OnCheckedChangeListener"))

                    (fView.view as CompoundButton).setOnCheckedChangeListener(null)
                }
                FormElementType.SEEK_BAR.value -> {
                    coreSdk.logger.log(getMessage("removeFieldViewListeners",
                        mapOf("type" to "${fView.view?.let { view -> view.hasFormElementType() }}"),
                        "remove OnSeekBarChangeListener"))

                    (fView.view as SeekBar).setOnSeekBarChangeListener(null)
                }
                // default behaviour if type is not in list
                else -> fView.view?.setOnFocusChangeListener(null)

            }
        }
    }

    // Debugging helpers
    private fun getMessage(
        methodName: String,
        items: Map<String, Any> = mutableMapOf(),
        otherText: String = ""
    ): String {
        // Builds one log line from the method name. When items are given, it adds " -> ", the
        // other text, and each pair as "key: value | ". For example, items a=1 with no other text
        // end the line with " ->  a: 1 | ".
        var msg = "\uD83D\uDCCB FeatureFormAnalytics::$methodName method called"

        if (items.isNotEmpty()) {
            msg += " -> $otherText "
            items.forEach { (key, value) ->
                msg += "$key: $value | "
            }
        }

        return msg
    }
}

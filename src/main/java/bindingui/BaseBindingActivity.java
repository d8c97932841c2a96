package bindingui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.galvador.wallet.ui.base.BaseActivity;

/**
 * A screen whose views come from a view-binding class: the binding is inflated and set as the
 * content right after injection, before the subclass's own onCreate code runs.
 */
public abstract class BaseBindingActivity<T extends ViewBinding> extends BaseActivity {

    protected T binding;

    public abstract T inflateBinding(LayoutInflater inflater);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

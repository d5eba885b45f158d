/*
 * Lets subclasses work with a typed view binding for each row. convert looks for a binding cached
 * in the row view's tag. If there is none, it builds one by calling, through reflection, the
 * static bind(View) of the class supplied as B. It then stores that binding in the tag and passes
 * it to bindData, so reused row views skip the reflection step.
 */
package com.fenlerex.thbao.widget.adapter;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * A one-layout list adapter whose rows are handed to bindData as their view binding B, built once
 * per row view through B's static bind(View).
 */
public abstract class BaseViewBindAdapter<B extends ViewBinding, T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Resolved on the first row that needs a binding, then reused for every later row.
     */
    private Method bindMethod;

    public BaseViewBindAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected abstract void bindData(B binder, T item, BaseViewHolder helper);

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(BaseViewHolder helper, T item) {
        View row = helper.itemView;
        Object binder = row.getTag();
        // A tag that holds anything other than a ViewBinding, including a tag set elsewhere, is
        // replaced by a new binding.
        if (!(binder instanceof ViewBinding)) {
            try {
                // The target is null because bind is static.
                binder = bindMethod().invoke(null, row);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot bind the row", e);
            }
            row.setTag(binder);
        }
        bindData((B) binder, item, helper);
    }

    /** The static bind(View) of the binding class given as B by the subclass. */
    private Method bindMethod() throws NoSuchMethodException {
        if (bindMethod == null) {
            // Walks up from the concrete class until it reaches the class that names
            // BaseViewBindAdapter<B, T> directly as its generic superclass.
            for (Class<?> c = getClass(); c != null && bindMethod == null; c = c.getSuperclass()) {
                Type type = c.getGenericSuperclass();
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == BaseViewBindAdapter.class) {
                    // B must be a concrete class at this point, not a type variable, or this cast
                    // throws.
                    Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
                    bindMethod = bindingClass.getMethod("bind", View.class);
                }
            }
        }
        // Reached when no class in the chain supplied B; convert wraps the exception in an
        // IllegalStateException.
        if (bindMethod == null) {
            throw new NoSuchMethodException("bind(View)");
        }
        return bindMethod;
    }
}

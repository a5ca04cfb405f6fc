/*
 * Stubs out ViewDataBinding's observer and re-binding machinery, so subclasses only find their
 * views and, where they have a variable, run their own executeBindings.
 */
package com.cyrevex.partner.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's hand-written bindings (the layouts are plain XML, so no data-binding compiler
 * generates them). It tags the root so DataBindingUtil.getBinding finds the binding, and has
 * nothing to observe or re-bind: a binding with a variable applies it when it is set.
 */
abstract class HandWrittenBinding extends ViewDataBinding {

    HandWrittenBinding(DataBindingComponent component, View root) {
        // Zero local fields means the base class allocates no observable listeners, which is why
        // onFieldChange can always return false.
        super(component, root, 0);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells generic callers that no variable was accepted; subclasses expose
        // typed setters instead.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because any binding that exists runs immediately when its variable is set
        // and is never deferred.
        return false;
    }
}

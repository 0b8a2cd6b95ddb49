// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview), which no registry here serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called with the inflated custom layout, for the caller to wire its buttons. */
    void customLayout(View v);
}

/*
 * Blank page whose only job is to inflate an empty layout; the guide pager shows it at position 0,
 * and selecting that page ends the guide.
 */
package com.abc.cooler.ui.lockscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cpu.cooler.master.sl7.R;

public class LockScreenEmptyFragment extends Fragment {

    public static LockScreenEmptyFragment newInstance() {
        return new LockScreenEmptyFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.lock_screen_empty_layout, container, false);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

package com.abc.cooler.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cpu.cooler.master.sl7.R;

/**
 * A settings row: title, optional description and a switch. Rows are made with create, which
 * adds them to their parent.
 */
public class SettingItemView extends LinearLayout {

    /**
     * Told every time the switch's state really changes. isPanelChanged is true when the change
     * came through setChecked (e.g. a tap on the row) and false when the switch itself was
     * toggled.
     */
    public interface OnSwitchChangedListener {
        void onSwitchChanged(boolean isPanelChanged, boolean isChecked);
    }

    private TextView titleText;
    private TextView descText;
    private Switch switchView;
    private OnSwitchChangedListener switchListener;
    private boolean changingFromPanel = false;

    public SettingItemView(Context context) {
        super(context);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.setting_item_view, this);
        titleText = findViewById(R.id.setting_item_title);
        descText = findViewById(R.id.setting_item_desc);
        switchView = findViewById(R.id.setting_item_switch);

        // The row shows the usual pressed feedback of a list item.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setBackground(a.getDrawable(0));
        a.recycle();

        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchListener != null) {
                    switchListener.onSwitchChanged(changingFromPanel, isChecked);
                }
            }
        });
    }

    /**
     * Makes a row with the given title, adds it to parent and returns it. Clicks on the row go to
     * clickListener; switch changes go to switchListener.
     */
    public static SettingItemView create(ViewGroup parent, boolean showSwitch, int titleRes,
            OnSwitchChangedListener switchListener, View.OnClickListener clickListener) {
        SettingItemView item = new SettingItemView(parent.getContext());
        item.titleText.setText(titleRes);
        item.switchView.setVisibility(showSwitch ? VISIBLE : GONE);
        item.switchListener = switchListener;
        item.setOnClickListener(clickListener);
        parent.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /**
     * The description stays hidden until one is set.
     */
    public void setDescription(int resId) {
        descText.setText(resId);
        descText.setVisibility(VISIBLE);
    }

    /**
     * The switch reports only a real change, so setting the state it already has tells no one.
     */
    public void setChecked(boolean checked) {
        boolean wasFromPanel = changingFromPanel;
        changingFromPanel = true;
        switchView.setChecked(checked);
        changingFromPanel = wasFromPanel;
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }
}

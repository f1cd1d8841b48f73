/*
 * Fills a list of CpuInfo entries, one row each. A row shows the name and icon that CpuDataManager
 * resolves for the entry, a check box that mirrors the entry's checked flag, and a bar filled to a
 * level from 1 to 5 taken from usage. Rows keep a ViewHolder in the row view's tag so recycled
 * rows skip the lookups. The adapter is also the listener for every check box, and it writes each
 * toggle back into the list the caller passed in.
 */
package com.abc.cooler.ui.customView.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.cooler.utils.CpuDataManager;
import com.abc.cooler.ui.customView.CpuGuardProgressBar;
import com.abc.cooler.ui.customView.model.CpuInfo;
import com.balysv.materialripple.MaterialRippleLayout;

import cpu.cooler.master.sl7.R;

import java.util.ArrayList;

public class CpuListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    Context context;
    LayoutInflater inflater;
    /**
     * This is the caller's own list, held by reference, so toggles made in the rows are visible to
     * the caller through it.
     */
    ArrayList<CpuInfo> items;

    public CpuListAdapter(Context context, ArrayList<CpuInfo> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the entry.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its ViewHolder in the tag; only a new row is inflated and
        // bound.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.cpu_guar_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        String cpuName = items.get(position).name;
        float  usage = items.get(position).usage;

        // The stored name is only a key here; the row shows whatever name and icon the manager
        // resolves for it.
        String displayName = CpuDataManager.getInstance().getAppName(this.context, cpuName);
        Drawable icon = CpuDataManager.getInstance().getAppIcon(this.context, cpuName);


        holder.cpuName.setText(displayName);
        holder.cpuIcon.setImageDrawable(icon);
        // The position tag is what onCheckedChanged uses to find the entry; it must be refreshed
        // on every bind, before setChecked, because views are recycled.
        holder.cpuCheckbox.setTag(position);
        holder.cpuCheckbox.setChecked(items.get(position).checked);
        // On a recycled row, the listener from the previous bind is still attached when setChecked
        // runs. It then fires with the fresh tag and writes the entry's own value back. A new row
        // has no listener yet.
        holder.cpuCheckbox.setOnCheckedChangeListener(this);


        // Tapping the left area toggles the check box, which reaches onCheckedChanged and updates
        // the entry. A new listener replaces the old one on each bind, so it always acts on this
        // row's holder.
        holder.leftBtnRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cpuCheckbox.setChecked(!holder.cpuCheckbox.isChecked());
            }
        });

        // map cpu usage to a level for the bar
        // Level1: <= 5%
        // Level2: > 5% ~ 15%
        // Level3: > 15% ~ 25%
        // Level4: > 25% ~ 35%
        // Level5: > 35%

        int level = 1;

        // Each threshold passed adds one. Usage 20.0 passes only 5 and 15, which gives level 3.
        // Exactly 5.0 stays at level 1.
        if (usage > 5.0f)  level ++;
        if (usage > 15.0f) level ++;
        if (usage > 25.0f) level ++;
        if (usage > 35.0f) level ++;

        // The bar receives the level (1 to 5) as its progress, not the raw usage.
        holder.percentBar.setProgress(level);
        holder.percentSummary.setText("Level");
        holder.percentTitle.setText("" + level);

        return view;
    }

    /**
     * Holds the views of one row; ButterKnife fills its fields in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.cpu_icon) ImageView cpuIcon;
        @BindView(R.id.cpu_icon_highlight) ImageView cpuIconHighlight;
        @BindView(R.id.cpu_name) TextView cpuName;
        @BindView(R.id.percent_title) TextView percentTitle;
        @BindView(R.id.percent_summary) TextView percentSummary;
        @BindView(R.id.cpu_checkbox) CheckBox cpuCheckbox;
        @BindView(R.id.rippleLayout_list_item) LinearLayout rippleLayoutListItem;
        @BindView(R.id.left_btn_ripple_layout) MaterialRippleLayout leftBtnRippleLayout;
        @BindView(R.id.percent_bar) CpuGuardProgressBar percentBar;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the row position set in getView, unboxed from an Integer.
        int index = (int) buttonView.getTag();
        CpuInfo cpuInfo = items.get(index);
        cpuInfo.checked = isChecked;
        // The entry was changed in place, so this stores the same object back at its index.
        items.set(index, cpuInfo);
    }
}

/*
 * Shows the current CPU temperature with its unit, a description and a cool-down button. Each
 * constructor inflates the slide layout into this view and binds the four child fields through
 * ButterKnife. When the view comes from XML, onFinishInflate sets the normal description, shows
 * the button and fills in the temperature. updateTemperature can be called again later to refresh
 * the reading and unit.
 */
package com.abc.cooler.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.cooler.utils.CpuInfo;
import com.abc.cooler.utils.TemperatureFormatter;

import cpu.cooler.master.sl7.R;

public class CpuScanSlideLayout extends RelativeLayout {

    @BindView(R.id.cpu_temp)
    TextView cpuTemp;

    @BindView(R.id.cpu_temp_unit)
    TextView cpuTempUnit;

    @BindView(R.id.cpu_temp_des)
    TextView cpuTempDes;

    @BindView(R.id.btn_cool_down)
    Button btnCoolDown;

    /**
     * Context from the constructor, which the formatter calls in updateTemperature use.
     * inflateAndBind sets it before any of those calls.
     */
    Context context;

    public CpuScanSlideLayout(Context context) {
        super(context);
        inflateAndBind(context);
    }

    public CpuScanSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateAndBind(context);
    }

    public CpuScanSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateAndBind(context);
    }

    public void updateTemperature(){
        // Reads the temperature from the CpuInfo singleton on every call, so each refresh shows a
        // new reading.
        String currentTemperature = TemperatureFormatter.formatTemperature(context, CpuInfo.getInstance().getTemperature());
        cpuTemp.setText(currentTemperature);

        String temperatureUnit = TemperatureFormatter.getTemperatureUnit(context);
        cpuTempUnit.setText(temperatureUnit);
    }

    void inflateAndBind(Context context){
        this.context = context;
        inflate(this.context, R.layout.cpu_guard_slide_layout, this);
        // Binding must follow inflation, because the bound views exist only once the layout has
        // been added as children.
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cpuTempDes.setText(getResources().getString(R.string.cpu_main_normal_des));
        btnCoolDown.setVisibility(View.VISIBLE);
        updateTemperature();
    }
}

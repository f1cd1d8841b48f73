package com.abc.cooler.ui.customView.model;

public class CpuInfo {

   public String name;
   public int    index;
   public boolean checked;
   public float         usage;

    public CpuInfo(){}

    /**
     * The int usage is widened to float, so fractional values can only be set through the field
     * directly.
     */
    public CpuInfo(String name, int index, int usage) {
        this.name = name;
        this.index = index;
        // New entries start checked.
        this.checked = true;
        this.usage = usage;
    }
}

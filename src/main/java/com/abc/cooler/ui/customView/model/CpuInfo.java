/*
 * Holds one process's name, pid, usage and checked flag; the three-argument constructor starts it
 * checked.
 */
package com.abc.cooler.ui.customView.model;

public class CpuInfo {

   public String name;
   public int    pid;
   public boolean checked;
   public float         usage;

    public CpuInfo(){}

    public CpuInfo(String name, int pid, int usage) {
        this.name = name;
        this.pid = pid;
        this.checked = true;
        this.usage = usage;
    }
}

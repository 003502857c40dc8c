/*
 * Plain holder for one menu row: its label and the two icon background resource ids.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

public final class ItemData
{

    public ItemData()
    {
    }

    public String label;
    public int normalBackground;
    public int selectedBackground;
}

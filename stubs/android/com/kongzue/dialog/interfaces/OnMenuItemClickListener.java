// Stand-in for OnMenuItemClickListener of Kongzue DialogV3 (not served by any registry): told the
// text and index of the menu item chosen.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {

    void onClick(String text, int index);
}

// Stand-in for BottomMenu of Kongzue DialogV3 (not served by any registry): a list of choices in a
// dialog with a cancel button; choosing one reports it.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;

public class BottomMenu {

    public static void show(AppCompatActivity context, final String[] menuList, final OnMenuItemClickListener listener) {
        new AlertDialog.Builder(context)
                .setItems(menuList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(menuList[which], which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

/*
 * Shows a text-input dialog and copies the trimmed entry into the given TextView when the user
 * confirms. Cancel leaves the view unchanged. Access goes through a lazily created singleton.
 */
package com.renrivel.logistice.logistice.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrivel.logistice.logistice.R;

public class DialogUtils {

    private static DialogUtils instance = null;

    public static DialogUtils getInstance(){
        if (instance==null){
            instance = new DialogUtils();
        }
        return instance;
    }


    public void showInPutDialog(Context mContext, final TextView tv){
        // The dialog_edt layout must contain an EditText with id editText. Otherwise edit is null
        // and confirming throws.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edt,null);
        final EditText edit = view.findViewById(R.id.editText);

        new AlertDialog.Builder(mContext).setView(view).setMessage("请输入")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Trimming strips outer whitespace, so "  ab " becomes "ab" and input of
                        // only spaces sets empty text.
                        tv.setText(edit.getText().toString().trim());
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消",null).show();


    }

}

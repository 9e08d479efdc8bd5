/*
 * Handles a choice in the input-mode dialog by showing the chosen name. For measure type 1 it also
 * builds a new sample-method value from defaultSampleMethod and sends it in a Frame18 built from
 * the model's other stored fields.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.view.View;
import android.widget.AdapterView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.calc.DataConverter;
import com.lantevik.app.measurecontrol.frame.Frame18;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;

class InputModeTipItemClickListener implements AdapterView.OnItemClickListener {
    final InputModeTipClickListener clickListener;

    InputModeTipItemClickListener(InputModeTipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickListener.textView.setText(((ItemEntity) clickListener.items.get(position)).getName());
        // 测量类型为 1 时按所选输入方式重新发送 Frame18，否则关闭对话框
        if (clickListener.model.measureObject.getMeasureType() == 1) {
            clickListener.model.awaitingChannelCount = true;
            // The digit string must be at least four characters long, or substring throws. The
            // first four characters are kept and four new ones are appended, so the result always
            // has eight characters.
            String defaultMode = DataConverter.toDigitString(clickListener.model.defaultSampleMethod);
            // Compares the text just set on textView, so the chosen name decides the tail: a name
            // equal to the dianji_tantou string gives "0001", and any other choice gives "0010".
            if (clickListener.textView.getText().toString().equals(clickListener.model.activity.getString(R.string.dianji_tantou))) {
                defaultMode = defaultMode.substring(0, 4) + "0001";
            } else {
                defaultMode = defaultMode.substring(0, 4) + "0010";
            }
            clickListener.model.sendCommand(new Frame18(clickListener.model.header, clickListener.model.cmd,
                    clickListener.model.paramB0, clickListener.model.channel, clickListener.model.gain,
                    DataConverter.parseDigitString(defaultMode), clickListener.model.admtIdNum));
        } else {
            // Only this branch closes inputModeDialog. In the type-1 branch the dialog stays open.
            clickListener.model.inputModeDialog.dismiss();
        }
    }
}

/*
 * Lets the user edit one text field of their profile and hands the edit back to the caller. The
 * field's label and current value arrive as the "name" and "content" extras. Confirming returns
 * RESULT_OK with the unchanged "type" extra and the edited text, so the caller can tell which
 * field changed. Back finishes without setting a result, which the caller sees as a cancel.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityEditUserInfoBinding;

public class EditUserInfoActivity extends BaseActivity {
    ActivityEditUserInfoBinding binding;
    private String name,content,type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_user_info);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
         name = getIntent().getStringExtra("name");
         content = getIntent().getStringExtra("content");
        type = getIntent().getStringExtra("type");
        binding.llTitle.tvTitle.setText("修改"+name);
        binding.tvTypeName.setText(name);
        binding.etContent.setText(content);
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type",type);
                intent.putExtra("content",binding.etContent.getText().toString());
                // The result must be set before finish so that it reaches the calling activity.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}

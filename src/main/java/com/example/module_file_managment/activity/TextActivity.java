/*
 * Displays the string passed in the "STR" extra and offers a button that copies that same string
 * to the clipboard, confirmed by a short toast.
 */
package com.example.module_file_managment.activity;

import com.blankj.utilcode.util.ClipboardUtils;
import com.example.module_file_managment.databinding.ActivityTextBinding;
import com.evraria.lib_base.model.BaseViewModel;
import com.evraria.lib_base.model.BaseViewModelActivity;

public class TextActivity extends BaseViewModelActivity<ActivityTextBinding, BaseViewModel> {

    @Override
    protected BaseViewModel createViewModel() {
        return new BaseViewModel();
    }

    @Override
    protected ActivityTextBinding createViewBinding() {
        return ActivityTextBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The text comes from the "STR" extra. With none, the screen finishes and sets nothing up.
        String str=getString("STR");
        if(str==null){
            finish();
            return;
        }
        binding.tv.setText(str);
        // The listener captures the string read above, so a copy always uses the text the screen
        // was opened with rather than whatever the view shows later.
        binding.button.setOnClickListener(v->{
            ClipboardUtils.copyText(str);
            toastShort("已复制到剪贴板");
        });
    }
}

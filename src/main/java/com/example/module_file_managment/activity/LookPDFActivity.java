/*
 * Shows the PDF whose path comes in the "PATH" extra. initView finishes at once when that extra is
 * missing. Otherwise it puts the path in the toolbar title and hands it to loadPdf, which renders
 * the file in the binding's PDF view or shows a short toast when no file exists at that path.
 */
package com.example.module_file_managment.activity;

import android.widget.Toast;

import com.example.module_file_managment.databinding.ActivityLookPdfBinding;
import com.evraria.lib_base.model.BaseViewModel;
import com.evraria.lib_base.model.BaseViewModelActivity;

import java.io.File;

public class LookPDFActivity extends BaseViewModelActivity<ActivityLookPdfBinding, BaseViewModel> {

    @Override
    protected BaseViewModel createViewModel() {
        return new BaseViewModel();
    }

    @Override
    protected ActivityLookPdfBinding createViewBinding() {
        return ActivityLookPdfBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        String path = getString("PATH");
        if(path==null){
            finish();
            return;
        }
        binding.tb.setTitle(path);
        loadPdf(path);
    }

    private void loadPdf(String path){
        File f=new File(path);
        // A missing file does not close the screen: the activity stays open with the title already
        // set and an empty viewer below it.
        if(f.exists()){
            binding.pdfView.fromFile(f)
                    .enableDoubletap(true)        // 开启双击缩放
                    .enableAnnotationRendering(true)
                    .spacing(50)                 // 页面之间的间距（单位是dp）
                    .load();
        }else {
            Toast.makeText(this,"PDF 文件不存在",Toast.LENGTH_SHORT).show();
        }
    }

}

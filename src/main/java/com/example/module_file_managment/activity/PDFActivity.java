/*
 * Builds a PDF document item by item while showing an on-screen preview of what has been added.
 * initView creates a PdfItextUtil for a timestamped output path and registers this activity as its
 * creation listener. Each button then picks images or reads text from a dialog, passes the item to
 * the util and appends a matching view to previewLayout in the same order. The right toolbar
 * button closes the util, reports whether the file was saved and finishes. onDestroy also closes
 * it, which covers the other ways out. If the util reports that the document could not be created,
 * the activity toasts and finishes.
 */
package com.example.module_file_managment.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.example.module_file_managment.R;
import com.example.module_file_managment.databinding.ActivityPdfViewerBinding;
import com.example.module_file_managment.inteface.PdfCreationListener;
import com.example.module_file_managment.util.FilePathUtil;
import com.example.module_file_managment.util.ImageUtil;
import com.example.module_file_managment.util.PdfItextUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.evraria.lib_base.model.BaseViewModel;
import com.evraria.lib_base.model.BaseViewModelActivity;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.picture.select.PictureSelectUtilsKt;

import java.io.File;
import java.text.SimpleDateFormat;

public class PDFActivity extends BaseViewModelActivity<ActivityPdfViewerBinding, BaseViewModel> implements PdfCreationListener {

    private static final int PICK_IMAGE_REQUEST = 1;
    private PDFView pdfView;
    private String outputPath;
    private EditText editText;
    private LinearLayout previewLayout;
    /**
     * Holds the document being built; every add handler writes through it, and both onRightClick
     * and onDestroy close it.
     */
    private PdfItextUtil pdfUtil;

    @Override
    protected BaseViewModel createViewModel() {
        return new BaseViewModel();
    }

    @Override
    protected ActivityPdfViewerBinding createViewBinding() {
        return ActivityPdfViewerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        previewLayout = findViewById(R.id.previewLayout);


        // mkdirs also creates missing parent folders; its boolean result is not checked, and this
        // folder is separate from where outputPath is placed.
        File documentsFolder = new File(FilePathUtil.getDocumentsFolderPath());
        if(!documentsFolder.exists()){
            documentsFolder.mkdirs();
        }
        // The file name is the current time as yyyyMMddHHmmss, fourteen digits plus ".pdf", placed
        // directly in the app's external files folder, so names are only unique to the second.
        outputPath = getExternalFilesDir(null) + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + ".pdf";
        // The util must exist before the listeners are wired below, since every handler calls it;
        // passing this makes onPdfCreated the place where a creation failure ends the screen.
        pdfUtil= new PdfItextUtil(outputPath,this);
        loadPdf(outputPath);

        buttonClickFunction();
    }

    /**
     * 按钮点击事件定义
     */
    private void buttonClickFunction(){
        binding.tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar tb) {
                finish();
            }

            @Override
            public void onTitleClick(TitleBar tb) {

            }

            @Override
            public void onRightClick(TitleBar tb) {
                // Closing the util ends the document; one with nothing added is not written. Any
                // other way out closes it in onDestroy. This path finishes right after closing.
                boolean saved = pdfUtil.close();
                finish();
                String msg= saved ? "PDF 已保存至 "+outputPath : "PDF 创建失败";
                LogUtils.json(msg);
                // finish only asks for the activity to end, so this toast still shows after it.
                toastShort(msg);
            }
        });

        // One large image: the first picked item's cut path goes to addImage, and the same file is
        // decoded into a bitmap only for the preview.
        binding.btnAddImage.setOnClickListener(v -> {
            PictureSelectUtilsKt.selectPicture(this, (medias)->{
                if (!medias.isEmpty()) {
                    String s=medias.get(0).getCutPath();
                    Bitmap b= ImageUtil.convertImagePathToBitmap(s);
                    pdfUtil.addImage(s);
                    previewLayout.addView(createImageView(b));
                }
                // Returning null satisfies the Kotlin function type the callback implements; its
                // Unit result is not used.
                return null;
            },1,1);
        });

        // 添加小图
        binding.btnAddSmallImage.setOnClickListener(v -> {
            PictureSelectUtilsKt.selectPicture(this, (medias)->{
                if (!medias.isEmpty()) {
                    // With two or more picked items only the first two are used, as one row;
                    // exactly one item gives a row holding a single image. The paths array carries
                    // one or two entries to match that preview row.
                    if(medias.size()>1){
                        String s=medias.get(0).getCutPath();
                        String s2=medias.get(1).getCutPath();
                        Bitmap b= ImageUtil.convertImagePathToBitmap(s);
                        Bitmap b2= ImageUtil.convertImagePathToBitmap(s2);
                        String[] paths = {s,s2};
                        pdfUtil.addSmallImage(paths);
                        previewLayout.addView(createImageViewsInRow(b,b2));
                    }else {
                        String s=medias.get(0).getCutPath();
                        Bitmap b= ImageUtil.convertImagePathToBitmap(s);
                        String[] paths = {s};
                        pdfUtil.addSmallImage(paths);
                        previewLayout.addView(createImageViewsInRow(b));
                    }
                }
                return null;
            },2,1);
        });

        binding.btnAddText.setOnClickListener(v -> {
            // Each input dialog inflates dialog_input and wires its own confirm and cancel
            // buttons; it stays open until confirm gets non-blank text or cancel is pressed.
            MessageDialog.show( "内容输入", null, null, null).setCustomView(new OnBindView<MessageDialog>(R.layout.dialog_input) {

                @Override
                public void onBind(final MessageDialog dialog, View v) {
                    EditText editText1 = v.findViewById(R.id.edit);
                    TextView btnConfirm =  v.findViewById(R.id.confirm);
                    TextView btnCancel =  v.findViewById(R.id.cancel);

                    btnConfirm.setOnClickListener(v1 -> {
                        // Input is trimmed first, so text made only of spaces counts as empty and
                        // is refused with a toast.
                        String text=editText1.getText().toString().trim();
                        if (!text.isEmpty()) {
                            pdfUtil.addText(text);
                            // Level 0 matches neither styling branch in createTextView, so body
                            // text appears as a default TextView.
                            previewLayout.addView(createTextView(text,0));
                            dialog.dismiss();
                        }else {
                            toastShort("请输入文本内容");
                        }
                    });
                    btnCancel.setOnClickListener(v2 -> {
                        dialog.dismiss();
                    });
                }
            });
        });

        binding.btnAddTitle.setOnClickListener(v -> {
            MessageDialog.show( "标题输入", null, null, null).setCustomView(new OnBindView<MessageDialog>(R.layout.dialog_input) {

                @Override
                public void onBind(final MessageDialog dialog, View v) {
                    EditText editText1 = v.findViewById(R.id.edit);
                    TextView btnConfirm =  v.findViewById(R.id.confirm);
                    TextView btnCancel =  v.findViewById(R.id.cancel);

                    btnConfirm.setOnClickListener(v1 -> {
                        String text=editText1.getText().toString().trim();
                        if (!text.isEmpty()) {
                            pdfUtil.addTitle(text);
                            // Level 2 gives the preview the 18sp black title style.
                            previewLayout.addView(createTextView(text,2));
                            dialog.dismiss();
                        }else {
                            toastShort("请输入标题内容");
                        }
                    });
                    btnCancel.setOnClickListener(v2 -> {
                        dialog.dismiss();
                    });
                }
            });

        });

        binding.btnAddBigTitle.setOnClickListener(v -> {
            MessageDialog.show( "标题大输入", null, null, null).setCustomView(new OnBindView<MessageDialog>(R.layout.dialog_input) {

                @Override
                public void onBind(final MessageDialog dialog, View v) {
                    EditText editText1 = v.findViewById(R.id.edit);
                    TextView btnConfirm =  v.findViewById(R.id.confirm);
                    TextView btnCancel =  v.findViewById(R.id.cancel);

                    btnConfirm.setOnClickListener(v1 -> {
                        String text=editText1.getText().toString().trim();
                        // Big titles must be 1 to 10 characters after trimming: "  Report  "
                        // becomes "Report" (6) and is accepted, while an 11-character title gets
                        // the same refusal as empty input.
                        if (!text.isEmpty()&&text.length()<=10) {
                            pdfUtil.addBigTitle(text);
                            // Level 1 gives the 30sp centered, full-width style.
                            previewLayout.addView(createTextView(text,1));
                            dialog.dismiss();
                        }else {
                            toastShort("大标题内容输入不正确");
                        }
                    });
                    btnCancel.setOnClickListener(v2 -> {
                        dialog.dismiss();
                    });
                }
            });
        });

    }

    /**
     * 计算Bitmap对应的大小
     * @param bitmap 目标Bitmap
     * @return Bitmap大小（字节）
     */
    public int getBitmapSize(Bitmap bitmap) {
        // A null bitmap yields 0 after logging; otherwise, for example, a 100×100 ARGB_8888 bitmap
        // gives 100 × 100 × 4 = 40000 bytes.
        if (bitmap == null) {
            // 处理null情况
            Log.e("BitmapSizeUtil", "Bitmap is null");
            return 0;
        }

        // Bitmap大小为像素数乘以每像素的字节数
        return bitmap.getByteCount();
    }

    /**
     * 根据状态 返回TextView
     * @param text 文字内容
     * @param level 样式：1 大标题，2 标题，其他 正文
     * @return TextView
     */
    private View createTextView(String text, int level) {
        TextView textView = new TextView(this);
        // Only levels 1 and 2 change the style; any other value keeps the TextView's default size,
        // color and layout params.
        if(level==1){
            textView.setTextSize(30);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            // Full width lets the horizontal gravity center the big title across the preview
            // column rather than inside a box only as wide as the text.
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (level==2) {
            textView.setTextSize(18);
            textView.setTextColor(Color.BLACK);
        }
        textView.setText(text);
        return textView;
    }

    /**
     * 返回单张大图
     * @param bitmap 大图
     * @return ImageView
     */
    private View createImageView(Bitmap bitmap) {
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);

        // 获取设备屏幕的宽度和高度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        // 计算要显示的图片的大小，使其宽度为屏幕宽度的 2/3
        int displayWidth = (int) (screenWidth * (2 / 3.0));
        // 2 / 3.0 above forces floating division, where 2 / 3 in int would be 0; a 1080 px screen
        // gives width 720. The height keeps the bitmap's aspect ratio: an 800×600 (w×h) bitmap
        // gives ratio 0.75 and height 540.
        float ratio = (float) bitmap.getHeight() / bitmap.getWidth();
        int displayHeight = (int) (displayWidth * ratio);

        // 设置 LayoutParams 来控制布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth, displayHeight);
        imageView.setLayoutParams(params);

        // 设置 ImageView 的缩放类型
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        return imageView;
    }

    /**
     * 根据是否双图创建不同布局
     * @param imageBits 图片集合
     * @return 布局
     */
    private View createImageViewsInRow(Bitmap... imageBits) {
        // More than one bitmap builds a two-image row and any beyond the second are ignored;
        // exactly one builds a single-image row. Both cases size each image to a third of the
        // screen width.
        if (imageBits.length > 1) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            // 获取设备屏幕的宽度
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            // Integer division: 1080 / 3 = 360, and 1081 also gives 360.
            int displayWidth = screenWidth /3;

            // 获取每个图片的高宽比
            float ratio1 = (float) imageBits[0].getHeight() / imageBits[0].getWidth();

            // 获取每个图片的高宽比
            float ratio2 = (float) imageBits[1].getHeight() / imageBits[1].getWidth();

            // 图片宽度为屏幕宽度的 1/3, 根据比例设置高度
            int displayHeight1 = (int) (displayWidth * ratio1);
            // 图片宽度为屏幕宽度的 1/3, 根据比例设置高度
            int displayHeight2 = (int) (displayWidth * ratio2);

            // Each height follows its own bitmap's ratio, so the two cells may differ: at width
            // 360, a 400×600 image (ratio 1.5) is 540 tall and a 600×400 one (ratio about 0.667)
            // is 240.
            ImageView imageView1 = new ImageView(this);
            imageView1.setImageBitmap(imageBits[0]);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(displayWidth, displayHeight1);
            imageView1.setLayoutParams(params1);
            // CENTER_CROP fills the cell and trims any overflow; because the cell already has the
            // bitmap's ratio, only rounding is lost.
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageView imageView2 = new ImageView(this);
            imageView2.setImageBitmap(imageBits[1]);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(displayWidth, displayHeight2);
            imageView2.setLayoutParams(params2);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);

            linearLayout.addView(imageView1);
            linearLayout.addView(imageView2);

            return linearLayout;
        }else {
            // The single image is still wrapped in a horizontal LinearLayout, so both branches
            // return a row container of the same kind.
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            // 获取设备屏幕的宽度
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int displayWidth = screenWidth /3;

            // 获取图片的真实宽度和高度
            int height = imageBits[0].getHeight();
            int width = imageBits[0].getWidth();

            // 计算宽度为屏幕宽度的 1/3 时的高度
            float ratio = (float) height / width;
            int displayHeight = (int) (displayWidth * ratio);

            ImageView imageView1 = new ImageView(this);
            imageView1.setImageBitmap(imageBits[0]);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(displayWidth, displayHeight);
            imageView1.setLayoutParams(params1);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

            linearLayout.addView(imageView1);

            return linearLayout;
        }

    }

    /**
     * 在画框中 显示 PDF
     * @param filePath PDF 文件路径
     */
    private void loadPdf(String filePath) {
        // 打开 PDF 文件
        File pdfFile = new File(getExternalFilesDir(null), filePath);

        // When no file is there the method only logs and leaves the view unchanged.
        if (pdfFile.exists()) {
            pdfView.fromFile(pdfFile).load();
        } else {
            Log.e("PDFActivity", "PDF file does not exist");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without saving (the left button, back) still ends the document and its file.
        pdfUtil.close();
    }

    @Override
    public void onPdfCreated(boolean isCreated) {
        // A successful creation is only logged. On failure the screen toasts and finishes, which
        // ends the editing session before more items are added.
        if (isCreated) {
            LogUtils.e("PDFActivity", "PDF document created successfully.");
        } else {
            toastShort("PDF 创建失败");
            finish();
            LogUtils.e("PDFActivity", "Failed to create PDF document.");
        }
    }
}

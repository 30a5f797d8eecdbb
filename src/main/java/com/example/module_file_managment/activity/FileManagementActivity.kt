/*
 * Browses external storage, listing one directory at a time with a path trail, and lets the user
 * delete, rename, create, zip and unzip entries. setData, or the permission button, picks a root
 * path, pushes it as the first crumb through setEnum, and loads it with getFiles, which fills
 * fileList, sets rootFileName and refreshes the list adapter. Opening a folder pushes its bare
 * name as a crumb, and selectSetEnum or the back handler cuts the crumbs and joins them to rebuild
 * the path. The flag, oldRootPathFileName and targetFileName fields carry a pending zip or unzip
 * from an item's sheet to the paste button, which runs it in the directory current at that moment.
 * rootFileName is lateinit, so setData must succeed or the permission callback must run before any
 * row or add action reads it.
 */
package com.example.module_file_managment.activity

import android.Manifest
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ZipUtils
import com.example.module_file_managment.R
import com.example.module_file_managment.databinding.ActivityFileManagerBinding
import com.example.module_file_managment.databinding.ItemEmunBinding
import com.example.module_file_managment.databinding.ItemHomeRvBinding
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.bindAdapter
import com.evraria.lib_base.model.invisible
import com.evraria.lib_base.model.show
import com.evraria.lib_base.utils.glide
import com.evraria.module_permission.requestPermission
import com.evraria.module_video.utils.JumpVideoActivityUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class FileManagementActivity : BaseViewModelActivity<ActivityFileManagerBinding, BaseViewModel>() {

    /**
     * Assigned in initView. Until then every drawer call goes through ?. and does nothing.
     */
    private var drawerLayout: DrawerLayout? = null
    /**
     * Tracks whether the drawer is open. It is set early by openDrawer and closeDrawer and set
     * again by the DrawerListener callbacks, and the back callback reads it to decide whether back
     * closes the drawer.
     */
    private var isOpen = false
    /**
     * Built lazily on first use, in getFiles or refreshFileAndDataInt, so binding.rv must already
     * be inflated. Each row is a pair of name and formatted creation time. rootFileName is read
     * when a row is bound, so every path below belongs to the directory that was current at bind
     * time.
     */
    private val adapter by lazy {
        binding.rv.bindAdapter<Pair<String, String>, ItemHomeRvBinding>(this, mutableListOf<Pair<String, String>>()) {

            // Pair<String, String>: 文件名 + 创建时间
            onBindView { binding: ItemHomeRvBinding, itemData: Pair<String, String>, bindingAdapterPosition: Int, sSelectPosition:Int ->

                binding.tvFileName.text = itemData.first
                binding.tvTime.text = itemData.second
                // Lists the entry on every bind. For a plain file getFileCountInDirectory returns
                // 0, and each file branch below hides the count anyway.
                binding.count.text = "${getFileCountInDirectory(File("$rootFileName/${itemData.first}"))}项"
                // The click listeners below capture this path, so a row acts on its own path until
                // it is bound again.
                var filePath = "${rootFileName}/${itemData.first}"
                val value: String = getFileType(filePath)
                binding.tvFileType.text = value
                // The label comes from the extension alone. Each known type hides the count and
                // sets a fixed icon, except images, which show a thumbnail of the file itself.
                when(value) {
                    "视频文件" -> {
                        binding.count.invisible()
                        binding.ivImage.setImageResource(R.drawable.ic_bofang)
                    }

                    "音频文件" -> {
                        binding.count.invisible()
                        binding.ivImage.setImageResource(R.drawable.ic_yinpingwenjian)
                    }

                    "图像文件" -> {
                        binding.count.invisible()
                        binding.ivImage.glide(filePath)
                    }

                    "文档文件" -> {
                        binding.count.invisible()
                         binding.ivImage.setImageResource(R.drawable.ic_wendangwenjian)
                    }

                    "压缩包文件" -> {
                        binding.count.invisible()
                        binding.ivImage.setImageResource(R.drawable.ic_yauowenjian)
                    }

                    "JSON文件" -> {
                        binding.count.invisible()
                        binding.ivImage.setImageResource(R.drawable.ic_jsonwenjian)
                    }

                    "HTML文件" -> {
                        binding.count.invisible()
                        binding.ivImage.setImageResource(R.drawable.ic_htmlwenjian)
                    }

                    "未知文件类型" -> {
                        // getFileType has no extension match for directories, so folders land in
                        // this branch. isFolder separates them from real unknown files, and only
                        // folders show the item count.
                        if(!isFolder(filePath)) {
                            binding.count.invisible()
                            binding.ivImage.setImageResource(R.drawable.ic_weizhiwenjian)
                        } else {
                            binding.ivImage.setImageResource(R.drawable.ic_wenjianjia)
                            binding.count.show()
                            binding.tvFileType.text = "文件夹"
                        }
                    }
                }

                // Long press opens a confirmation dialog. Only its OK button runs the delete.
                binding.root.setOnLongClickListener{
                    MessageDialog.show("删除文件夹","是否删除文件夹 ${itemData.first} 及其所有内容","确定","取消")
                        .setOkButton{_, _ ->
                            val booleanValue = checkFileCanReadCanWriteCanExecute(File(filePath))
                            if(booleanValue == null) {
                                toastShort("文件不存在")
                            } else {
                                if(booleanValue) {
                                    // After the delete, only the row at the position captured when
                                    // this row was bound is removed. The directory is not listed
                                    // again.
                                    FileUtils.delete(filePath)
                                    refreshFileAndDataInt(bindingAdapterPosition)
                                } else {
                                    toastShort("没有权限删除")
                                }
                            }
                            false
                        }

                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire.
                    true
                }

                // A folder is entered; archives, images and videos open by type; any other file
                // type does nothing on tap.
                binding.root.setOnClickListener{
                    if(isFolder(filePath)) {
                        val booleanValue = checkFileCanReadCanWriteCanExecute(File(filePath))
                        if(booleanValue == null) {
                            toastShort("文件不存在")
                        } else {
                            if(booleanValue) {
                                // getFiles moves rootFileName into the folder, but setEnum gets
                                // only the bare name. For example, tapping DCIM under the storage
                                // root gives the crumbs [rootPath, "DCIM"], which selectSetEnum
                                // later joins back into a full path.
                                getFiles(File(filePath))
                                setEnum(itemData.first)
                            } else {
                                toastShort("没有权限访问该目录")
                            }
                        }
                    } else {
                        when(value) {
                            "压缩包文件" -> {
                                // ll1 extracts beside the archive. ll2 stages the archive so it
                                // can be extracted into another directory through the paste
                                // button.
                                BottomDialog.show(itemData.first, object : OnBindView<BottomDialog>(R.layout.bottom_dialog) {
                                    override fun onBind(dialog: BottomDialog?, v: View) {

                                        val ll1 = v.findViewById<LinearLayout>(R.id.ll1)
                                        ll1.setOnClickListener {
                                            // The target folder is the path without its last
                                            // extension. For example, "/x/a.zip" gives "/x/a",
                                            // then "/x/a(1)", "/x/a(2)" while those exist. The
                                            // suffix is always rebuilt from the base, so suffixes
                                            // never pile up. "a.tar.gz" loses only ".gz".
                                            val lastIndexOf = filePath.lastIndexOf(".")
                                            var substring = filePath.substring(0, lastIndexOf)
                                            var i = 0
                                            while (FileUtils.isFileExists(substring)) {
                                                i++
                                                val middle = "($i)"
                                                substring = filePath.substring(0, lastIndexOf) + middle
                                            }

                                            // The loop has already picked a free name, so true
                                            // here nearly always means the folder was just
                                            // created.
                                            val orExistsDir = FileUtils.createOrExistsDir(substring)
                                            if (orExistsDir) {
                                                LogUtils.json("文件存在基本不可能，所以大概率是创建成功的返回true")
                                                // The list is reloaded before extraction starts, so
                                                // the new, still empty folder appears at once.
                                                refreshFileAndData(rootFileName)
                                                showLoadingDialog("解压中，请稍后...")
                                                Thread {
                                                    // Errors are caught on this worker thread: a
                                                    // broken archive, or a name it cannot decode.
                                                    try {
                                                        ZipUtils.unzipFile(filePath, substring)
                                                        toastShort("解压成功")
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                        toastShort("解压失败")
                                                    }
                                                    hideLoadingDialog()
                                                }.start()
                                            } else {
                                                LogUtils.json("创建文件夹失败")
                                                toastShort("创建文件夹失败")
                                            }
                                            dialog?.dismiss()
                                        }

                                        val ll2 = v.findViewById<LinearLayout>(R.id.ll2)
                                        ll2.setOnClickListener {

                                            // Only records the source and sets flag 2. The unzip
                                            // itself runs when the paste button is pressed after
                                            // the user moves to another directory.
                                            targetFileName = itemData.first
                                            oldRootPathFileName = filePath
                                            LogUtils.json(targetFileName)
                                            LogUtils.json(oldRootPathFileName)
                                            flag = 2
                                            // Qualified with the activity, because plain binding
                                            // inside this lambda is the row's ItemHomeRvBinding.
                                            this@FileManagementActivity.binding.selectFile.show()

                                            dialog?.dismiss()
                                        }
                                    }
                                })
                            }

                            "图像文件" -> {
                                ImagePreview.instance
                                    .setContext(this@FileManagementActivity)
                                    .setImage(filePath)
                                    .setShowDownButton(false)
                                    .start()
                            }

                            "视频文件" -> {
                                JumpVideoActivityUtils.jumpUrlVideo(this@FileManagementActivity, filePath)
                            }
                        }
                    }
                }

                // Folders get three actions: rename, zip beside the folder, and zip into another
                // directory. Files get only rename.
                binding.setting.setOnClickListener {
                    if(isFolder(filePath)) {
                        BottomDialog.show(itemData.first, object : OnBindView<BottomDialog>(R.layout.bottom_dialog_file_zip) {
                            override fun onBind(dialog: BottomDialog?, v: View) {

                                val llRename = v.findViewById<LinearLayout>(R.id.llName)
                                llRename.setOnClickListener {

                                    dialog?.dismiss()

                                    InputDialog("重命名", "输入新的命名", "确定", "取消")
                                        .setCancelable(false)
                                        .setOkButton { baseDialog, _, inputStr->
                                            LogUtils.json(inputStr)

                                            // refreshName keeps the old extension, so the user
                                            // types only the base name.
                                            refreshName(filePath,inputStr!!)

                                            return@setOkButton false
                                        }.show()
                                }

                                val llZip1 = v.findViewById<LinearLayout>(R.id.zipll1)
                                llZip1.setOnClickListener {
                                   // The archive takes the folder's path plus ".zip", then
                                   // numbered copies. For example, "/x/Music" gives
                                   // "/x/Music.zip", then "/x/Music(1).zip" while that exists.
                                   val goalPath = "$rootFileName/${itemData.first}"
                                   var newGoalPath = "$goalPath.zip"

                                    var i = 0
                                    while (FileUtils.isFileExists(newGoalPath)) {
                                        LogUtils.json("文件存在")
                                        i++
                                        val middle = "(${i})"
                                        newGoalPath = goalPath + middle + ".zip"
                                    }

                                    showLoadingDialog("压缩中，请稍后...")
                                    Thread {
                                        // zipFile returns whether the archive was written. The
                                        // loading dialog and the list reload are handled only
                                        // inside post, after this returns.
                                        val zipFile = ZipUtils.zipFile(filePath,newGoalPath)
                                        if(zipFile) {
                                            LogUtils.json("压缩成功")
                                            toastShort("压缩成功")
                                            post{
                                                hideLoadingDialog()
                                                refreshFileAndData(rootFileName)
                                            } // 在主线程中更新UI
                                        } else {
                                            LogUtils.json("压缩失败")
                                            toastShort("压缩失败")
                                            post{
                                                hideLoadingDialog()
                                            }
                                        }
                                    }.start()
                                    dialog?.dismiss()
                                }

                                val llZip2 = v.findViewById<LinearLayout>(R.id.zipll2)
                                llZip2.setOnClickListener {
                                    // flag 1 marks a pending folder zip. The paste handler writes
                                    // the archive into whatever directory is current when the
                                    // button is pressed.
                                    flag = 1
                                    oldRootPathFileName = filePath
                                    targetFileName = itemData.first
                                    this@FileManagementActivity.binding.selectFile.show()
                                    dialog?.dismiss()
                                }
                            }
                        })
                    }else {
                        BottomDialog.show("重命名", object : OnBindView<BottomDialog>(R.layout.bottom_dialog_rename) {
                            override fun onBind(dialog: BottomDialog?, v: View) {
                                val nameLL1 = v.findViewById<LinearLayout>(R.id.namell1)
                                nameLL1.setOnClickListener {
                                    dialog?.dismiss()

                                    InputDialog("重命名", "输入新的命名", "确定", "取消")
                                        .setCancelable(false)
                                        .setOkButton { _, _, inputStr: String? ->
                                            LogUtils.json(inputStr)

                                            refreshName(filePath,inputStr!!)

                                            return@setOkButton false
                                        }.show()
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * The absolute path of the staged source entry, read by the paste handler.
     */
    var oldRootPathFileName = ""
    /**
     * Pending paste action: 1 zips a folder, 2 extracts an archive. Any other value makes the
     * paste button do nothing but hide itself.
     */
    var flag = 0
    /**
     * Set to rootFileName when paste is pressed, and used as the destination directory.
     */
    private var targetRootPathFileName = ""
    /**
     * The bare name of the staged entry, used to build the destination name.
     */
    var targetFileName = ""
    /**
     * The path trail, a horizontal list with one chip per crumb in fileNameList.
     */
    private val adapterEnum by lazy {
        binding.rvEnum.bindAdapter<String, ItemEmunBinding>(this, mutableListOf<String>()) {

            onBindView { binding: ItemEmunBinding, itemData: String, bindingAdapterPosition: Int,sSelectPosition:Int ->

                if(itemData == rootPathList[0]) {
                    binding.tvName.text = "内存目录   "
                } else if(itemData == rootPathList[1]) {
                    binding.tvName.text = "下载目录   "
                } else {
                    binding.tvName.text = ">   ${itemData}   "
                }

                // Only the last crumb, the current directory, is drawn black. All the others are
                // gray.
                if((fileNameList.size-1) == bindingAdapterPosition) {
                    binding.tvName.setTextColor(Color.BLACK)
                } else {
                    binding.tvName.setTextColor(Color.GRAY)
                }

                binding.root.setOnClickListener {
                    // Passes the tapped index, so the right crumb is kept even when two crumbs
                    // have the same name.
                    selectSetEnum(itemData, bindingAdapterPosition)
                }
            }
            layoutManager = LinearLayoutManager(this@FileManagementActivity,LinearLayoutManager.HORIZONTAL,false)
        }
    }

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    /**
     * 返回上一级目录时使用
     * 返回Pair<Boolean,String>
     * 1。(false,"") 已经在根目录，没有上一级
     * 2。(true, 上一级目录名) 移除当前目录后返回上一级目录名
    */
    private fun shouldHandleBackPressed():Pair<Boolean,String> {
        // A single entry means only the root crumb is left, and none means nothing is listed (the
        // permission panel). Otherwise the top entry is popped here, and the caller reloads the
        // new top through selectSetEnum.
        if(fileNameList.size <= 1) {
             // 已经在根目录
            return false to ""
        } else {
            // For example, [root, A, B] becomes [root, A] and returns "A". selectSetEnum("A") then
            // finds that last "A" and reloads "root/A".
            fileNameList.removeAt(fileNameList.size-1)
            return true to fileNameList.last()
        }
    }

    /**
     * Index 0 holds an absolute root path, and each later entry is one folder name. selectSetEnum
     * replaces this list with a subList view.
     */
    var fileNameList:MutableList<String> = ArrayList()
    override fun createViewBinding(): ActivityFileManagerBinding {

        // Registered here, before initView runs. The callback is always enabled, so it handles
        // every back press.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // An open drawer is closed first, and the breadcrumb stays as it is; otherwise
                // the list goes up one level, or the activity finishes at the root.
                if (!isOpen) {
                    val pair = shouldHandleBackPressed()
                    if(pair.first) {
                        selectSetEnum(pair.second)
                    } else {
                        finish()
                    }
                } else {
                    closeDrawer()
                }
            }
        })

        return ActivityFileManagerBinding.inflate(layoutInflater)
    }

    /**
     * Index 0 is the external storage root and index 1 is the public Downloads folder. setData
     * indexes into this list, and the trail compares crumbs against these exact strings.
     */
    private val rootPathList: List<String> = mutableListOf(Environment.getExternalStorageDirectory().absoluteFile.toString(),Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath)
    override fun initFitsSystemWindows(): Boolean {
        return false
    }
    override fun initView() {

        // Shows the storage root if the permission is already granted, otherwise the permission
        // panel.
        setData(0)

        binding.button.setOnClickListener {
            // On grant, this does the same work as setData(0) but without clearing fileNameList
            // first.
            requestPermission(
                this,
                mutableListOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE to "")
            ) {
                binding.rv.visibility = View.VISIBLE
                binding.cl.visibility = View.GONE
                binding.add.visibility = View.VISIBLE

                rootFileName = rootPathList[0]
                setEnum(rootFileName)

                val file = File(rootFileName)
                getFiles(file)
            }
        }

        drawerLayout = binding.drawerLayout

        // Returning true consumes every touch on the menu frame, so touches do not fall through to
        // the list behind the drawer.
        binding.menuFrame.setOnTouchListener { _, _ ->
            true
        }

        binding.ivDrawer.setOnClickListener {
            // Reads the drawer's real state rather than isOpen.
            if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
                closeDrawer()
            } else {
                openDrawer()
            }
        }

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(drawerView: View) {
                // 抽屉打开
                LogUtils.json("Drawer opened")
                isOpen = true
            }

            override fun onDrawerClosed(drawerView: View) {
                // 抽屉关闭
                LogUtils.json("Drawer closed")
                isOpen = false
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // 抽屉滑动
            }

            override fun onDrawerStateChanged(newState: Int) {
                // 抽屉状态改变
            }
        })

        binding.drawerIv.setOnClickListener {
            closeDrawer()
        }

        // Switches to the storage root. setData clears the trail and starts it again from that
        // root.
        binding.ll1.setOnClickListener {
            setData(0)
            closeDrawer()
        }

        // Switches to Downloads with a fresh trail.
        binding.ll2.setOnClickListener {
            setData(1)
            closeDrawer()
        }

        // Runs the action staged by flag, using the current directory as the destination.
        binding.selectFile.setOnClickListener {
            // 粘贴
            binding.selectFile.invisible()

            targetRootPathFileName = rootFileName
            if(flag == 1) {

                // For example, staging "/x/Music" and pasting in "/y" writes "/y/Music.zip", or
                // "/y/Music(1).zip" if that exists.
                val goalPath = "${targetRootPathFileName}/${targetFileName}"
                var newGoalPath = "$goalPath.zip"

                LogUtils.json(goalPath)
                var j = 0
                while (FileUtils.isFileExists(newGoalPath)) {
                    LogUtils.json("文件存在")
                    j++
                    val middle = "(${j})"
                    newGoalPath = goalPath + middle + ".zip"
                }

                LogUtils.json(newGoalPath)
                // As in the in-place actions, zip and unzip run on a worker thread behind the
                // loading dialog, and the UI is touched only inside post.
                showLoadingDialog("压缩中，请稍后...")
                Thread {
                    // Zips the staged source into the current directory, then reloads the
                    // destination on the main thread.
                    val zipFile = ZipUtils.zipFile(oldRootPathFileName,newGoalPath)
                    if(zipFile) {
                        LogUtils.json("压缩成功")
                        toastShort("压缩成功")
                    } else {
                        LogUtils.json("压缩失败")
                        toastShort("压缩失败")
                    }

                    post {
                        hideLoadingDialog()
                        refreshFileAndData(targetRootPathFileName)
                    }
                }.start()

            } else if(flag == 2) {
                LogUtils.json(rootFileName)
                // The destination folder is the archive name without its last extension, placed in
                // the current directory. For example, "a.zip" pasted in "/y" extracts to "/y/a",
                // then "/y/a(1)" and so on while those exist.
                var substring = "${targetRootPathFileName}/${targetFileName}".substring(0, "${targetRootPathFileName}/${targetFileName}".lastIndexOf("."))
                var i = 0
                while (FileUtils.isFileExists(substring)) {
                    i++
                    val middle = "(${i})"
                    substring = "${targetRootPathFileName}/${targetFileName}".substringBeforeLast(".") + middle
                }
                val orExistsDir = FileUtils.createOrExistsDir(substring)
                if (orExistsDir) {
                    LogUtils.json("文件存在基本不可能，所以大概率是创建成功的返回true")
                    // Reloads before extraction, so the new folder is listed straight away.
                    refreshFileAndData(rootFileName)
                    showLoadingDialog("解压中，请稍后...")
                    Thread {
                        try {
                            ZipUtils.unzipFile(oldRootPathFileName, substring)
                            toastShort("解压成功")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            toastShort("解压失败")
                        }
                        hideLoadingDialog()
                    }.start()
                } else {
                    LogUtils.json("创建文件夹失败")
                    toastShort("创建文件夹失败")
                }
            }
        }

        // Creates an empty file or a folder in the current directory.
        binding.add.setOnClickListener {
            BottomDialog.show("创建", object : OnBindView<BottomDialog>(R.layout.bottom_dialog_file) {
                override fun onBind(dialog: BottomDialog?, v: View) {

                    val llRename = v.findViewById<LinearLayout>(R.id.createll1)
                    llRename.setOnClickListener {
                        dialog?.dismiss()

                        InputDialog("创建文件", "输入命名", "确定", "取消")
                            .setCancelable(false)
                            .setOkButton { baseDialog, _, inputStr ->
                            LogUtils.json(inputStr)
                            // createOrExistsFile also returns true when the name already exists,
                            // so an existing name still reports success.
                            val orExistsFile = FileUtils.createOrExistsFile(rootFileName+"/"+inputStr)
                            if(orExistsFile) {
                                toastShort("创建成功")
                            } else {
                                toastShort("创建失败")
                            }
                            refreshFileAndData(rootFileName)
                            return@setOkButton false
                        }.show()
                    }

                    val llZip1 = v.findViewById<LinearLayout>(R.id.createll2)
                    llZip1.setOnClickListener {
                        dialog?.dismiss()

                        InputDialog("创建文件夹", "输入命名", "确定", "取消")
                            .setCancelable(false)
                            .setOkButton { baseDialog, _, inputStr ->
                            LogUtils.json(inputStr)
                            // As with files, an existing folder of that name counts as success.
                            val orExistsFile = FileUtils.createOrExistsDir(rootFileName+"/"+inputStr)
                            if(orExistsFile) {
                                toastShort("创建成功")
                            } else {
                                toastShort("创建失败")
                            }

                            refreshFileAndData(rootFileName)

                            return@setOkButton false
                        }.show()
                    }
                }
            })
        }
    }

    /**
     * A blank or whitespace-only name is rejected. Otherwise the text after the last dot of the
     * old path is appended. For example, oldName "/x/pic.jpg" with newName "cat" renames the file
     * to "cat.jpg", while a name with no dot takes newName as it is.
     */
    fun refreshName(oldName: String,newName:String) {
        if(newName.trim().length > 0) {
            var newNameTypeName = newName
            if(File(oldName).name.contains(".")) {
                newNameTypeName += oldName.substring(oldName.lastIndexOf("."), oldName.length)
            }
            // FileUtils.rename takes only the new name, so the entry stays in its directory.
            val rename = FileUtils.rename(File(oldName),newNameTypeName)
            if(rename) {
                toastShort("重命名成功")
                refreshFileAndData(rootFileName)
            } else {
                toastShort("重命名失败")
            }
        } else {
            toastShort("请输入新的命名")
        }
    }

    /**
     * Asks the media scanner to rescan the path, then lists the directory again and makes it the
     * current one.
     */
    fun refreshFileAndData(targetPath:String) {
        LogUtils.json(targetPath)
        FileUtils.notifySystemToScan(targetPath)
        getFiles(File(targetPath))
    }

    /**
     * Drops one row without touching the disk or fileList.
     */
    fun refreshFileAndDataInt(targetIndex:Int) {
        adapter.removeItem(targetIndex)
    }

    /**
     * index selects a root from rootPathList. Without MANAGE_EXTERNAL_STORAGE the list is hidden
     * and the permission panel is shown instead.
     */
    private fun setData(index:Int) {
        if(XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            binding.rv.visibility = View.VISIBLE
            binding.cl.visibility = View.GONE
            binding.add.visibility = View.VISIBLE
            rootFileName = rootPathList[index]
            // The trail is reset, so it again starts with just the chosen root.
            fileNameList.clear()
            setEnum(rootFileName)
            getFiles(File(rootFileName))
        } else {
            // Plays the panel's animation from the "qx.json" asset.
            binding.lav.setAnimation("qx.json")
            binding.lav.playAnimation()
            binding.rv.visibility = View.GONE
            binding.cl.visibility = View.VISIBLE
        }
    }

    /**
     * isOpen is set before the animation runs, and the DrawerListener sets it again once the
     * drawer has fully opened.
     */
    private fun openDrawer() {
        isOpen = true
        drawerLayout?.openDrawer(GravityCompat.START)
    }

    private fun closeDrawer() {
        isOpen = false
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    /**
     * Reading this before setData succeeds or the permission callback runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootFileName:String
    /**
     * The same list is cleared and refilled on every load and then handed to the adapter.
     */
    private val fileList: MutableList<Pair<String, String>> = mutableListOf()
    /**
     * Makes directory the current one and lists its entries. A path that is not a directory gives
     * an empty list.
     */
    fun getFiles(directory: File) {
        fileList.clear()
        // File normalizes the path and drops a trailing "/", so the "root/A/" built by
        // selectSetEnum is stored as "root/A".
        rootFileName=directory.toString()
        LogUtils.json(directory.toString())
        if (directory.isDirectory) {
            val files = directory.listFiles()
            for (file in files!!) {
                // Names that begin with "." are hidden.
                if(file.name.indexOf(".") != 0) {
                    val path = Paths.get(file.path)
                    val attributes = Files.readAttributes(path, BasicFileAttributes::class.java)
                    // 获取创建日期
                    val creationTime = attributes.creationTime()

                    fileList.add(Pair(first = file.name, second = formatTimestamp(creationTime.toString())))
                }
            }
        }
        adapter.refreshData(fileList)
    }

    /**
     * 检查文件是否可读、可写，文件夹还须可执行（文件无需执行权限），文件不存在时返回null
    */
    fun checkFileCanReadCanWriteCanExecute(file: File): Boolean? {
        return if (file.exists()) {
            val canRead = file.canRead()
            val canWrite = file.canWrite()
            val canExecute = file.canExecute()
            LogUtils.json("Readable: $canRead")
            LogUtils.json("Writable: $canWrite")
            LogUtils.json("Executable: $canExecute")

            // Directories also need execute permission to be entered, while files do not. For
            // example, a file that is readable and writable but not executable passes, and a
            // directory with the same flags fails.
            canRead && canWrite && (canExecute || file.isFile)
        } else {
            LogUtils.json("File does not exist.")
            null
        }
    }

    /**
     * Turns the ISO zoned text into "yyyy/MM/dd HH:mm:ss". The zone parsed from the text is kept,
     * so no conversion to local time is done.
     */
    private fun formatTimestamp(timestamp: String): String {
        // 定义ISO 8601格式
        val formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME

        // 解析ISO 8601字符串为ZonedDateTime对象
        val zonedDateTime = ZonedDateTime.parse(timestamp, formatter)

        // 定义输出格式
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")

        // 格式化为所需的字符串格式
        return zonedDateTime.format(outputFormatter)
    }

    /**
     * The scroll is posted so that it runs after the trail adapter has taken in the new entry,
     * keeping the newest crumb visible.
     */
    fun setEnum(path:String) {
        // The path is always pushed as the newest crumb.
        fileNameList.add(path)
        adapterEnum.refreshData(fileNameList)
        binding.rvEnum.post {
            binding.rvEnum.scrollToPosition(fileNameList.size - 1)
        }
    }

    /**
     * Counts the entries whose names do not start with ".". Returns 0 for anything that isFolder
     * rejects and when listFiles returns null.
     */
    fun getFileCountInDirectory(directory: File): Int {
        if(isFolder("$directory")) {
            // 检查是否是一个目录
            if (!directory.isDirectory) {
                throw IllegalArgumentException("The provided path is not a directory")
            }

            // 列出目录中的所有文件
            val files = directory.listFiles() ?: return 0

            val filterToList = if(files.size != 0) {
                files.filter {
                    it.name.indexOf(".") != 0
                }
            } else {
                emptyList()
            }

            return filterToList.size
        } else {
            return 0
        }
    }

    /**
     * The default index lets the back handler pass only a name after it has popped the top crumb.
     */
    fun selectSetEnum(selectName:String, index:Int = fileNameList.lastIndexOf(selectName)) {
        // Keeps the crumbs up to and including the one at index (the tapped crumb, else the last
        // entry equal to selectName), then joins them with "/" to rebuild the absolute path. For
        // example, [root, A, B] with selectName "A" gives "root/A/", which is reloaded as the
        // current directory.
        fileNameList = fileNameList.subList(0, index+1)

        // Because crumb 0 is an absolute root path, the joined string is absolute. Its trailing
        // "/" is dropped when getFiles wraps it in File.
        var nowAllPath: String = ""
        fileNameList.forEach {
            nowAllPath+="$it/"
        }

        getFiles(File(nowAllPath))

        // Redraws the chips, so the last kept crumb turns black.
        adapterEnum.refreshData(fileNameList)
    }

    /**
     * 确定所传路径是否是文件夹
     */
    fun isFolder(filePath: String): Boolean {
        // Returns false both for missing paths and for plain files, so callers cannot tell those
        // two apart from this result.
        val file = File(filePath)

        if (!file.exists()) {
            println("$filePath 不存在")
            return false
        }

        if (file.isDirectory) {
            println("$filePath 是一个文件夹")
            return true
        } else if (file.isFile) {
            println("$filePath 是一个文件")
            return false
        }
        // Reached only by a path that exists but is neither a regular file nor a directory.
        return false
    }

    /**
    根据文件后缀名判断文件类型
    @return 文件类型
     */
    fun getFileType(filePath: String): String {
        // A missing path gets its own label, which matches none of the branches in the adapter.
        val file = File(filePath)
        if (!file.exists()) {
            return "文件不存在"
        }

        // The extension is the text after the last dot of the name, lowercased, so "PHOTO.JPG"
        // counts as an image. Folders have no listed extension and fall through to the unknown
        // label, where the adapter then tells folders apart from other files.
        val extension = file.extension.lowercase(Locale.ROOT)

        return when (extension) {
            in listOf("mp4", "avi", "mkv", "mov") -> "视频文件"
            in listOf("mp3", "wav", "aac", "flac") -> "音频文件"
            in listOf("jpg", "jpeg", "png", "gif") -> "图像文件"
            in listOf("pdf", "docx", "txt") -> "文档文件"
            in listOf("zip", "rar", "7z", "tar", "gz") -> "压缩包文件"
            "json" -> "JSON文件"
            "html" -> "HTML文件"
            else -> "未知文件类型"
        }
    }
}

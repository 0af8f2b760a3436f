/*
 * Shows the user's profile and lets the user replace the head photo. getData asks for the agency
 * info, and onSuccess parses the reply into the user field, saves it and fills the views through
 * initData. Tapping the head row requests camera and storage permissions, after which the observer
 * opens the photo dialog. The picked image comes back in onActivityResult and is uploaded, and the
 * upload reply is sent as the new head photo. The reply to that is then saved and shown.
 * myHandler, which is passed to the photo dialog, shows or hides the progress dialog on messages 1
 * and 2.
 */
package com.belromex.jywl.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.tbruyelle.rxpermissions2.RxPermissions
import com.belromex.jywl.R
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.finals.ServerUrls
import com.belromex.jywl.obj.UserVo
import com.belromex.jywl.ui.base.BaseActivity
import com.belromex.jywl.ui.other.LookPicActivity
import com.belromex.jywl.utils.FileUtil
import com.belromex.jywl.utils.glideutil.GlideLoader

/**
 * 我的资料
 */
class MyDatasActivity : BaseActivity(), View.OnClickListener {
    /**
     * Built on MyDatasHandler; internal so that MyDatasPhotoPermissionObserver can hand it to
     * PhotoDialog.
     */
    internal val myHandler = Handler(MyDatasHandler(this))
    /**
     * Holds the last getInfo reply. It stays null until then, so the document image taps do
     * nothing before it arrives.
     */
    private var user: UserVo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_mydatas)
        findView()
    }

    /**
     * Registers this activity as click listener on the back and head rows and the four document
     * images, and sets the title.
     */
    fun findView() {
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_head).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_chargemanIdnoFrontImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_chargemanIdnoBackImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_busineseLicenseImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_licenseImg).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title).text = "我的资料"
    }

    override fun onClick(v: View?) {
        // v!! throws if onClick gets a null view; ids not listed are ignored.
        when (v!!.id) {
            R.id.ll_back -> finish()
            // The head row starts the avatar change with an empty title, which
            // MyDatasPhotoPermissionObserver passes on to PhotoDialog.
            R.id.ll_head -> replacePic("")
            // Each document image opens the viewer with a one-item list at index 0, and only when
            // a value is stored, so not before the profile reply. The stored value is passed as
            // is, without the file-host prefix used for the thumbnail.
            R.id.iv_chargemanIdnoFrontImg -> {
                if (!TextUtils.isEmpty(user?.chargemanIdnoFrontImg)) {
                    val list = ArrayList<String>()
                    list.add(user!!.chargemanIdnoFrontImg!!)
                    val params = HashMap<String, Any>()
                    params["list"] = list
                    params["index"] = 0
                    openActivityWithData(LookPicActivity::class.java, params)
                }
            }
            R.id.iv_chargemanIdnoBackImg -> {
                if (!TextUtils.isEmpty(user?.chargemanIdnoBackImg)) {
                    val list = ArrayList<String>()
                    list.add(user!!.chargemanIdnoBackImg!!)
                    val params = HashMap<String, Any>()
                    params["list"] = list
                    params["index"] = 0
                    openActivityWithData(LookPicActivity::class.java, params)
                }
            }
            R.id.iv_busineseLicenseImg -> {
                if (!TextUtils.isEmpty(user?.busineseLicenseImg)) {
                    val list = ArrayList<String>()
                    list.add(user!!.busineseLicenseImg!!)
                    val params = HashMap<String, Any>()
                    params["list"] = list
                    params["index"] = 0
                    openActivityWithData(LookPicActivity::class.java, params)
                }
            }
            R.id.iv_licenseImg -> {
                if (!TextUtils.isEmpty(user?.licenseImg)) {
                    val list = ArrayList<String>()
                    list.add(user!!.licenseImg!!)
                    val params = HashMap<String, Any>()
                    params["list"] = list
                    params["index"] = 0
                    openActivityWithData(LookPicActivity::class.java, params)
                }
            }
        }
    }

    override fun getData() {
        // Sends the stored user's id, and id!! throws if that id is null. The reply arrives in
        // onSuccess under "/agy/agency/getInfo".
        ApiRequests.getAgencyInfo(this, getUserData().id!!)
    }

    override fun onSuccess(res: String?, url: String?) {
        // url is the request path. The avatar change chains three steps: the picked file is
        // uploaded, the "/zimg/upload" reply is sent as the head photo value, and
        // "/agy/agency/addHeadphot" returns the updated user, which is saved and shown.
        when (url) {
            "/agy/agency/getInfo" -> {
                // Kept in the field so the document image taps can open it later.
                user = Gson().fromJson<UserVo>(res, UserVo::class.java)
                // Saved first so that getUserData returns this reply.
                saveUser(user)
                initData(getUserData())
            }
            "/zimg/upload" -> ApiRequests.addAgencyHeadPhoto(this, getUserData().id!!, res!!)
            "/agy/agency/addHeadphot" -> {
                // The new user replaces the saved one, but the user field keeps the getInfo reply.
                // The head image is then read back through getUserData.
                saveUser(Gson().fromJson<UserVo>(res, UserVo::class.java))
                GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_headPhoto), ServerUrls.getFileHost(4) + getUserData().headPhoto, R.mipmap.none_image)
            }
        }
    }

    /**
     * Fills the views from user, except the head photo, which comes from getUserData(). Name and
     * phone are set even when empty. The other text fields are set only when non-empty, so
     * otherwise the layout's default text stays.
     */
    fun initData(user: UserVo) {
        // 头像
        GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_headPhoto), ServerUrls.getFileHost(4) + getUserData().headPhoto, R.mipmap.none_2dp)
        // 姓名
        findViewById<TextView>(R.id.tv_name).text = user.name
        // 手机号
        findViewById<TextView>(R.id.tv_phone).text = user.phone
        // 生日
        if (!TextUtils.isEmpty(user.brith)) {
            findViewById<TextView>(R.id.tv_birthday).text = user.brith
        }
        // 身份证号
        if (!TextUtils.isEmpty(user.idNo)) {
            findViewById<TextView>(R.id.tv_cardNo).text = user.idNo
        }
        // 旅行社名称
        if (!TextUtils.isEmpty(user.agencyName)) {
            findViewById<TextView>(R.id.tv_travelName).text = user.agencyName
        }
        // 地址
        if (!TextUtils.isEmpty(user.address)) {
            findViewById<TextView>(R.id.tv_address).text = user.address
        }
        // 所属区域
        if (!TextUtils.isEmpty(user.area)) {
            findViewById<TextView>(R.id.tv_area).text = user.area
        }
        // 联系人证件正面照片
        if (user.chargemanIdnoFrontImg != null) {
            GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_chargemanIdnoFrontImg), ServerUrls.getFileHost(4) + user.chargemanIdnoFrontImg!!)
        }
        // 联系人证件反面照片
        if (user.chargemanIdnoBackImg != null) {
            GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_chargemanIdnoBackImg), ServerUrls.getFileHost(4) + user.chargemanIdnoBackImg!!)
        }
        // 营业执照
        if (user.busineseLicenseImg != null) {
            GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_busineseLicenseImg), ServerUrls.getFileHost(4) + user.busineseLicenseImg!!)
        }
        // 许可证
        if (user.licenseImg != null) {
            GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_licenseImg), ServerUrls.getFileHost(4) + user.licenseImg!!)
        }
    }

    // 更换头像
    fun replacePic(title: String) {
        // RxPermissions emits one Boolean, which is true only when all three permissions are
        // granted; MyDatasPhotoPermissionObserver acts on it.
        RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(MyDatasPhotoPermissionObserver(this, title))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for PictureConfig.CHOOSE_REQUEST are handled; anything else,
        // including a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selection is uploaded, and selectList[0] throws if the result
                // holds none.
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (!TextUtils.isEmpty(selectList[0].androidQToPath) && selectList[0].androidQToPath.startsWith("/storage")) {
                    // Each branch uploads with the user id, and the reply returns in onSuccess as
                    // "/zimg/upload".
                    ApiRequests.uploadImage(this, selectList[0].androidQToPath, getUserData().id!!)
                } else if (selectList[0].path.startsWith("/storage")) {
                    ApiRequests.uploadImage(this, selectList[0].path, getUserData().id!!)
                } else {
                    ApiRequests.uploadImage(this, FileUtil.getRealPathFromUri(this, Uri.parse(selectList[0].path)), getUserData().id!!)
                }
            }
        }
    }
}

/*
 * Lets the user edit the stored profile nickname, age and sex and submit the change. When data
 * loads, saved values are read from SharedPreferencesManage into three labels. Tapping a label
 * opens a text dialog for the name or a picker fragment for age or sex, and each writes its result
 * straight back into that label. Confirm reads the labels, validates them, saves the profile
 * locally and posts the edit through the presenter; the callback then shows the returned message
 * and closes the screen. The labels are the only state that carries edits between these steps.
 */
package cn.com.norbelix.mvip.ui.personal

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.entity.request.UserInfoEditBody
import cn.com.norbelix.mvip.ui.dialog.CommonInputDialog
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.whitepiano.databinding.FragmentPersonalEditBinding
import com.valrolor.librarybase.utils.StatusBarUtil
import com.valrolor.librarybase.utils.ViewUtil

class PersonalEditFragment : BaseAppFragment() {

    /**
     * Assigned in getLayoutView; every other method reads it, so none may run before the view is
     * created.
     */
    lateinit var binding: FragmentPersonalEditBinding

    /**
     * Cached after first creation so each picker's item listener is attached only once.
     */
    private var selectAgeFragment: PersonalSelectAgeFragment? = null
    private var selectSexFragment: PersonalSelectSexFragment? = null

    companion object {
        fun newInstance(): PersonalEditFragment {
            val args = Bundle()
            val fragment = PersonalEditFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPersonalEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
    }

    override fun loadData() {
        super.loadData()
        loadDataUserInfo()
    }

    /**
     * If no profile is stored, the labels keep their layout defaults. A null age shows an empty
     * label, which confirm later rejects with the age prompt.
     */
    private fun loadDataUserInfo() {

        val userInfo = SharedPreferencesManage.getUserInfo()
        if(userInfo != null) {
            binding.tvInputName.text = userInfo.nickname
            binding.tvInputAge.text = (userInfo.age?:"").toString()
            // Codes map to labels as 0 to 男, 1 to 女, and any other value to 保密;
            // setPostUserInfoEdit maps these labels back to codes.
            when (userInfo.sex) {
                0 -> {
                    binding.tvInputSex.text = "男"
                }
                1 -> {
                    binding.tvInputSex.text = "女"
                }
                else -> {
                    binding.tvInputSex.text = "保密"
                }
            }
        }

    }

    override fun initOnClick() {
        ViewUtil.addClickScale(binding.ivBtnBack)
        binding.ivBtnBack.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            pop()
        }

        ViewUtil.addClickScale(binding.ivBtnConfirm)
        binding.ivBtnConfirm.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            setPostUserInfoEdit()
        }

        binding.tvInputName.setOnClickListener {
            val name: String = binding.tvInputName.text.toString()
            // Tag 1 tells the dialog callback to write into the name label; input is limited to 6
            // characters.
            showInputDialog(1, "请输入宝贝的昵称", name.trim(), InputType.TYPE_CLASS_TEXT, 6)
        }
        binding.tvInputAge.setOnClickListener {
            startSelectAgeFragment()
        }

        binding.tvInputSex.setOnClickListener {
            startSelectSexFragment()
        }

    }

    private fun showInputDialog(tag: Int, hint: String, text: String, inputType: Int, maxLength: Int) {
        context?.let {
            CommonInputDialog(it)
                .builder()
                .setContentHint(hint)
                .setContentText(text)
                .setContentInputType(inputType)
                .setContentMaxLength(maxLength)
                .setContentChangedListener()
                .setPositiveButtonListener()
                .setDialogOnCancelListener()
                .setTextChangedListener(object : CommonInputDialog.OnTextChangedListener {
                    override fun afterTextChanged(s: Editable) {
                        // Runs after every edit, so the name label follows the typed text,
                        // trimmed, while the dialog is still open; any other tag changes nothing.
                        when (tag) {
                            1 -> {
                                binding.tvInputName.text = s.toString().trim()
                            }

                        }
                    }
                })
                .setDialogOnDismissListener(object : CommonInputDialog.OnDialogDismissListener {
                    override fun onDialogDismissCallback() {
                        StatusBarUtil.hideBottomUIMenu(_mActivity)
                    }
                })
                .dialogShow()
        }
    }

    private fun startSelectAgeFragment() {
        // The findFragment check stops a second age picker from being loaded into flContainerTop
        // while one is already present.
        if (findFragment(PersonalSelectAgeFragment::class.java) == null) {
            if (selectAgeFragment == null) {
                selectAgeFragment = PersonalSelectAgeFragment.newInstance()
                selectAgeFragment?.setOnItemListener(object : PersonalSelectListener {
                    override fun onItemClick(item: String) {
                        item?.let {
                            binding.tvInputAge.text = it
                        }
                    }
                })
            }
            selectAgeFragment?.let { loadRootFragment(binding.flContainerTop.id, it) }
        }
    }

    private fun startSelectSexFragment() {
        // Same guard and caching as the age picker; the chosen item is written into the sex label.
        if (findFragment(PersonalSelectSexFragment::class.java) == null) {
            if (selectSexFragment == null) {
                selectSexFragment = PersonalSelectSexFragment.newInstance()
                selectSexFragment?.setOnItemListener(object : PersonalSelectListener {
                    override fun onItemClick(item: String) {
                        item?.let {
                            binding.tvInputSex.text = it
                        }
                    }
                })
            }
            selectSexFragment?.let { loadRootFragment(binding.flContainerTop.id, it) }
        }
    }

    private fun setPostUserInfoEdit() {
        val userInfo = SharedPreferencesManage.getUserInfo()
        val userInfoEditBody = UserInfoEditBody()
        userInfoEditBody.edit_type = "2"
        userInfoEditBody.nickname = binding.tvInputName.text.toString().trim()
        userInfoEditBody.age = binding.tvInputAge.text.toString().trim()
        val sex: String = binding.tvInputSex.text.toString().trim()
        // Label to code: 男 gives "0", 女 gives "1", and anything else, including 保密 or an empty
        // label, gives "2". The same code is also set on the loaded profile object.
        userInfoEditBody.sex = if(sex == "男") {
            userInfo?.sex = 0
            "0"
        } else if(sex == "女") {
            userInfo?.sex = 1
            "1"
        } else {
            userInfo?.sex = 2
            "2"
        }
        // Checks run in order and stop at the first failure with a toast, so nothing is saved or
        // posted unless the name is non-empty and the age is non-empty and not 0. For example, an
        // age label of "0" passes the empty check, converts to 0 and shows 请选择年龄.
        if (TextUtils.isEmpty(userInfoEditBody.nickname)) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity, "请输入姓名")
            return
        }
        if (TextUtils.isEmpty(userInfoEditBody.age)) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity, "请选择年龄")
            return
        }
        if (userInfoEditBody.age.toInt() == 0) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity, "请选择年龄")
            return
        }
        // The local profile is saved before the request is sent, and nothing on this screen
        // reverts it if the post later fails.
        userInfo?.nickname = userInfoEditBody.nickname
        userInfo?.age = userInfoEditBody.age.toInt()
        SharedPreferencesManage.saveUserInfo(userInfo)
        presenter.postUserInfoEdit(userInfoEditBody)
    }

    /**
     * Shows the returned message as a toast and closes this screen.
     */
    override fun postUserInfoEditCallback(entity: String?) {
        ToastUtil.showToastCustomShort(_mActivity, entity)
        pop()
    }

}

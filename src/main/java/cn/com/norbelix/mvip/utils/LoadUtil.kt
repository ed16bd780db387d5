/*
 * Keeps at most one loading overlay in the activity's content frame, found again by its view tag.
 * A second showLoading call reuses that overlay and only updates its title.
 */
package cn.com.norbelix.mvip.utils

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import cn.com.norbelix.whitepiano.databinding.DialogProgressLoadingBinding

/**
 * Shows the dialog_progress_loading layout over the activity's content, one at a time, and
 * removes it again.
 */
object LoadUtil {

    private const val TAG_LOADING = "LoadUtil.loading"

    fun showLoading(activity: AppCompatActivity, message: String?) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // The tag is how a later call finds the first overlay; without it, each call would add
        // another full-screen layer.
        var loading: View? = content.findViewWithTag(TAG_LOADING)
        val binding = if (loading == null) {
            DialogProgressLoadingBinding.inflate(activity.layoutInflater).also {
                loading = it.root
                it.root.tag = TAG_LOADING
                // Added last with MATCH_PARENT in both directions, so the overlay covers the whole
                // content.
                content.addView(it.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        } else {
            DialogProgressLoadingBinding.bind(loading!!)
        }
        binding.loadingTitle.text = message ?: ""
        // A null or empty message hides the title, e.g. showLoading(activity, "") shows the
        // overlay with no text.
        binding.loadingTitle.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun hideLoading(activity: AppCompatActivity?) {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Does nothing when no overlay is present, so extra hide calls change nothing.
        content.findViewWithTag<View>(TAG_LOADING)?.let { content.removeView(it) }
    }
}

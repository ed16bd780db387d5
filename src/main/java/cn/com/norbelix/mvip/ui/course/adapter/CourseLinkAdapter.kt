/*
 * Shows a list of UnitCoursePartInfo entries in a RecyclerView, each row with a name and a picture
 * that is loaded from the network or falls back to a bundled image. The adapter owns its backing
 * list. Callers replace the whole list with refreshData, or change single entries by position
 * through the insert and remove methods, which also notify the view. Row taps go to the listener
 * set through setOnItemClickListener.
 */
package cn.com.norbelix.mvip.ui.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.norbelix.mvip.entity.response.UnitCoursePartInfo
import cn.com.norbelix.mvip.utils.glide.GlideUtils
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.ItemCourseLinkBinding
import com.valrolor.librarybase.utils.ValidateUtil
import com.valrolor.librarybase.utils.ViewUtil

class CourseLinkAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mDataList = ArrayList<UnitCoursePartInfo>()
    private var mClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: UnitCoursePartInfo)
    }

    fun getData(): ArrayList<UnitCoursePartInfo> {
        // Returns the live backing list, not a copy, so changes made through it are not announced
        // to the RecyclerView.
        return mDataList
    }

    fun refreshData(data: List<UnitCoursePartInfo>) {
        // If ValidateUtil reports the new data as empty, the method returns early and the rows
        // already shown stay on screen.
        if (ValidateUtil.isEmptyCollection(data)) return
        mDataList.clear()
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    fun refreshDataItem(position: Int) {
        notifyItemChanged(position)
    }

    fun refreshDataInserted(position: Int, bean: UnitCoursePartInfo) {
        mDataList.add(position, bean)
        notifyItemInserted(position)
        // Rows from the insertion point onward are rebound so that their click handlers capture
        // updated positions. For example, inserting at 2 into 5 items gives itemCount 6, so 4 rows
        // are rebound starting at 2.
        notifyItemRangeChanged(position, itemCount - position)
    }

    fun refreshDataRemoved(position: Int) {
        mDataList.removeAt(position)
        notifyItemRemoved(position)
        // Same rebinding after removal: removing at 2 from 6 items leaves 5, so 3 rows from 2 are
        // rebound.
        notifyItemRangeChanged(position, itemCount - position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemCourseLinkBinding.inflate(LayoutInflater.from(mContext), viewGroup, false)
        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (ValidateUtil.isEmptyCollection(mDataList)) return
        val info = mDataList[position]
        (holder as ViewHolder).binding.tvName.text = info.name
        if (!info.picture_url.isNullOrEmpty()) {
            GlideUtils.loadImageNetworkBasic(
                mContext,
                info.picture_url,
                holder.binding.ivPicture
            )
        } else {
            holder.binding.ivPicture.setImageResource(R.mipmap.ic_course_link_picture)
        }
        ViewUtil.addClickScale(holder.binding.clContent)
        holder.binding.clContent.setOnClickListener {
            // The position passed here is the one captured at bind time, and the range
            // notifications above keep it current.
            if (mClickListener != null) mClickListener!!.onItemClick(
                position,
                info
            )
        }
    }

    class ViewHolder(var view: View, var binding: ItemCourseLinkBinding) :
        RecyclerView.ViewHolder(view)
}

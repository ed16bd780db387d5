/*
 * Shows avatar images as circular network pictures in a RecyclerView and reports which one is
 * tapped. refreshData and the insert and remove helpers all change mDataList, which getItemCount
 * and onBindViewHolder read. Each bind attaches a click handler that holds that row's position and
 * item, and passes them to the listener set through setOnItemClickListener.
 */
package cn.com.norbelix.mvip.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.norbelix.mvip.entity.response.UserSelectAvatarInfo
import cn.com.norbelix.mvip.utils.glide.GlideUtils
import cn.com.norbelix.whitepiano.databinding.ItemPersonalAvatarSelectBinding

import com.valrolor.librarybase.utils.ValidateUtil

class PersonalAvatarAdapter (context: Context):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mContext: Context = context

    private var mClickListener: OnItemClickListener? = null

    private var mDataList:ArrayList<UserSelectAvatarInfo> = arrayListOf()

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mClickListener = listener
    }

    /**
     * An empty list is ignored, so the old items stay on screen; otherwise the whole list is
     * replaced and every row is rebound.
     */
    fun refreshData(data: List<UserSelectAvatarInfo>) {

        if (ValidateUtil.isEmptyCollection(data)) {
            return
        }

        mDataList.clear()
        mDataList.addAll(data)

        notifyDataSetChanged()

    }

    fun refreshDataItem(position: Int) {
        notifyItemChanged(position)
    }

    fun refreshDataInserted(position: Int, bean: UserSelectAvatarInfo) {
        mDataList.add(position, bean)
        notifyItemInserted(position)
        // Rebinds the inserted row and every row after it, because each click handler holds the
        // position it was bound with; inserting at 2 into five items rebinds positions 2 to 5.
        notifyItemRangeChanged(position, itemCount - position)
    }

    fun refreshDataRemoved(position: Int) {
        mDataList.removeAt(position)
        notifyItemRemoved(position)
        // After removing at 2 from six items, positions 2 to 4 are rebound so their handlers get
        // the new positions.
        notifyItemRangeChanged(position, itemCount - position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding: ItemPersonalAvatarSelectBinding =
            ItemPersonalAvatarSelectBinding.inflate(LayoutInflater.from(mContext), viewGroup, false)

        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (ValidateUtil.isEmptyCollection(mDataList)) {
            return
        }
        val info = mDataList[position]
        holder as ViewHolder

        GlideUtils.loadImageNetworkCircle(mContext,info.full_path,holder.binding.ivAvatar)

        holder.binding.ivAvatar.setOnClickListener {
            if (mClickListener != null) {
                mClickListener!!.onItemClick(position,info)
            }
        }
    }

    class ViewHolder(var view: View,var binding: ItemPersonalAvatarSelectBinding):
        RecyclerView.ViewHolder(view)

    interface OnItemClickListener{
        fun onItemClick(position:Int,item: UserSelectAvatarInfo)
    }

}

/*
 * Binds each MessageBean to one row of the item_msg_lyout layout. The message type picks one of
 * three icons, the read flag toggles an unread marker, and the title, formatted creation date and
 * content fill the text views.
 */
package com.syvenor.pay.ui.me.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.MessageBean;
import com.syvenor.pay.ui.adapter.base.BaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import unnamed.DateUtils;

public class MsgAdapter extends BaseAdapter<MessageBean>{

    public MsgAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_msg_lyout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        CircleImageView msgImg = helper.getView(R.id.msg_img);
        // Types "1" and "2" each get their own icon. Any other value, null included, falls back to
        // the system icon, because equals is called on the literal and never throws.
        if ("1".equals(item.getMessageType())){
            msgImg.setImageResource(R.drawable.news_redenvelope);
        }else if ("2".equals(item.getMessageType())){
            msgImg.setImageResource(R.drawable.news_cash);
        }else {
            msgImg.setImageResource(R.drawable.news_system);
        }
        // Only a read flag of exactly "0" shows the marker; every other value hides it.
        if ("0".equals(item.getIsRead())){
            helper.setVisible(R.id.imgUnRead,true);
        }else {
            helper.setVisible(R.id.imgUnRead,false);
        }
        helper.setText(R.id.tv_msg_title,item.getTitle());
        helper.setText(R.id.tvDate, DateUtils.formatToDay(item.getCreateDate()));
        helper.setText(R.id.msg_content,item.getContent());
    }
}

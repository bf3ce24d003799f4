/*
 * Shows the given TypeList items as a one-column list in a full-width dialog pinned to the bottom
 * of the screen. The Builder keeps the list and inflates the layout when it is constructed.
 * create() attaches the layout, binds the list through Adapter_Type_Add and sizes the root to the
 * screen width. When an item is tapped, its name goes to the OnPositiveButton listener and the
 * dialog closes. Tapping outside cancels it with no callback.
 */
package com.dorvolio.medical.health.patrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.adapter.Adapter_Type_Add;
import com.dorvolio.medical.health.patrol.entity.TypeList;

import java.util.List;

public class CustomerControl_TypeAdd extends Dialog {

    public CustomerControl_TypeAdd(Context context) {
        super(context);
    }

    public CustomerControl_TypeAdd(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private LayoutInflater inflater;
        private View layout;
        private CustomerControl_TypeAdd dialog;
        private GridLayoutManager comm_site_manager;
        private RecyclerView recyclerView;
        private List<TypeList> list;
        private Adapter_Type_Add adapter_type_add;

        /**
         * The list is kept by reference, and create() uses it both for the adapter and for the
         * click lookup, so its order should not change between create() and a tap.
         */
        public Builder(Context context, List<TypeList> list) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomerControl_TypeAdd(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.customercontrol_typeadd, null);
            this.list=list;
        }

        /**
         * Returns this for chaining; the item click handler calls this listener directly, so set
         * it before the dialog is shown.
         */
        public Builder setPositiveButton(
                OnPositiveButton listener) {
            this.onPositiveButton = listener;
            return this;
        }
        /**
         * 返回的数据
         */
        public interface OnPositiveButton {
            void onPositionListener(String data);
        }

        public OnPositiveButton onPositiveButton;

        // create()方法作初始化
        public CustomerControl_TypeAdd create() {
            //设置dialog宽度  适配各种手机
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView=(RecyclerView) layout.findViewById(R.id.site_twerecy_Data);
            // The adapter gets the same list object that the click handler indexes into, so
            // positions line up with list entries.
            adapter_type_add=new Adapter_Type_Add(context,list);
            recyclerView.setAdapter(adapter_type_add);
            // A span count of 1 makes the grid a plain vertical list with one item per row.
            comm_site_manager = new GridLayoutManager(context,1);
            recyclerView.setLayoutManager(comm_site_manager);
            adapter_type_add.setItemClickListener(new OnItemCommClick() {
                @Override
                public void setOnItemClickListener(int position) {
                    // The position reported by the adapter is used as an index into list, e.g.
                    // tapping the third row passes list.get(2).getName().
                    String name=list.get(position).getName();
                    // The listener runs before dismiss, so it sees the name while the dialog is
                    // still open.
                    onPositiveButton.onPositionListener(name);
                    dialog.dismiss();
                }
            });
            // The root is sized with FrameLayout params because the dialog's content parent is a
            // FrameLayout, and it takes the full display width in pixels.
            RelativeLayout barLayout = (RelativeLayout) layout.findViewById(R.id.linearlayout_datapicker_all); // 找到用作布局的控件
            barLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), RadioGroup.LayoutParams.WRAP_CONTENT)); // 设置长宽

            // Bottom gravity anchors the window to the bottom edge of the screen instead of
            // centring it.
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            dialog.setCanceledOnTouchOutside(true); // 外部点击取消

            return dialog;
        }

    }


}

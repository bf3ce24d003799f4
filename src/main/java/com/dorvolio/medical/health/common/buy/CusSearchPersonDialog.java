/*
 * Shows a title-less dialog in the transparentFrameWindowStyle theme, holding a vertical list of
 * PersonModel rows, and reports the tapped person through ClickListener. Both constructors inflate
 * the layout and build the adapter right away, so the list and adapter exist before any setter is
 * called. upData later swaps the list and refreshes that same adapter. A tap calls onOkClick and
 * then dismisses, unless isDialogDismissOnClickConfirmButton was set to false.
 * setDialogDisappearListener runs one callback however the dialog closes.
 */
package com.dorvolio.medical.health.common.buy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.PersonModel;

import java.util.ArrayList;
import java.util.List;

public class CusSearchPersonDialog extends Dialog implements View.OnClickListener{

    /**
     * The item click handler looks people up by position in this list, and each initAdapter call
     * hands the adapter the same myData it will index.
     */
    private List<PersonModel> myData = new ArrayList<>();
    private PersonSearchAdapter adapter;

    private RecyclerView recycler_person;

    /**
     * 点击事件接口
     */
    public interface ClickListener{

        void onOkClick(PersonModel o);
    }

    /**
     * Read only when a ClickListener is set; with no listener a tap always closes the dialog.
     */
    private boolean isDialogDismissOnClickConfirmButton = true;

    private ClickListener clickListener;

    private Context mContext;

    public CusSearchPersonDialog(Context mContext) {
        super(mContext, R.style.transparentFrameWindowStyle);
        this.mContext = mContext;
        onCreat();
    }

    public CusSearchPersonDialog(Context mContext, List<PersonModel> list) {
        super(mContext, R.style.transparentFrameWindowStyle);
        this.mContext = mContext;
        this.myData = list;
        onCreat();
    }

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects window
     * feature requests once content has been added.
     */
    private void onCreat(){

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cus_search_person_dialog, null);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);

        recycler_person = (RecyclerView) view.findViewById(R.id.recycler_person);
        recycler_person.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();
        setData();
    }

    public void setData(){
    }

    /**
     * The adapter already exists after construction, so this goes through replaceData and
     * notifyDataSetChanged instead of building a new adapter.
     */
    public void upData(List<PersonModel> list){
        myData = list;
        initAdapter();
    }

    /**
     * Builds the adapter, click handler and RecyclerView binding only on the first call; later
     * calls only reload the data, so the first listener stays in place.
     */
    private void initAdapter() {

        if (adapter != null) {
            adapter.replaceData(myData);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new PersonSearchAdapter(mContext, myData);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Checks the index against myData: with 3 people, position 3 fails 3-1 >= 3
                    // and the tap is ignored, while positions 0 to 2 pass.
                    if (myData != null && myData.size() - 1 >= position) {

                        if (clickListener != null) {
                            clickListener.onOkClick(myData.get(position));

                            if (isDialogDismissOnClickConfirmButton) {
                                dismiss();
                            }

                        } else {
                            // With no listener there is nothing to report, so the dialog just
                            // closes.
                            dismiss();
                        }
                    }
                }
            });
            recycler_person.setAdapter(adapter);
        }
    }

    /**
     * Replaces any earlier dismiss and cancel listeners. Android's cancel also dismisses the
     * dialog and reports the cancel first. So onCancel runs the callback and raises the flag, and
     * the following onDismiss clears the flag and returns; a plain dismiss runs the callback from
     * onDismiss. Either way the runnable runs once per close: posted to handler when one is given,
     * run directly otherwise. A null runnable does nothing.
     */
    public void setDialogDisappearListener(final Handler handler, final Runnable runnable) {
        // A one-element array lets both anonymous listeners share and change the flag, which a
        // captured local variable cannot do because it must be final.
        final boolean[] isCancelled = new boolean[1];
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (isCancelled[0]) {
                    isCancelled[0] = false;
                    return;
                }
                if (handler == null && runnable != null) {
                    runnable.run();
                } else if (handler != null && runnable != null) {
                    handler.post(runnable);
                }
            }
        });

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                isCancelled[0] = true;
                if (handler == null && runnable != null) {
                    runnable.run();
                } else if (handler != null && runnable != null) {
                    handler.post(runnable);
                }
            }
        });
    }

    public boolean isDialogDismissOnClickConfirmButton() {
        return isDialogDismissOnClickConfirmButton;
    }

    /**
     * Returns this so it can be chained with setClickListener.
     */
    public CusSearchPersonDialog setDialogDismissOnClickConfirmButton(boolean dialogDismissOnClickConfirmButton) {
        isDialogDismissOnClickConfirmButton = dialogDismissOnClickConfirmButton;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            default:
                break;
        }
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public CusSearchPersonDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}

package com.sellarel.cloud.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sellarel.cloud.record.RecordDataSource;
import com.sellarel.framework.data.bean.UseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The recent records list of the records tab. It observes the RecordModel and, on the main
 * thread, takes over the records its data source gained since the last page.
 */
public class HomeRecordAdapter extends RecyclerArrayAdapter<UseLog> implements Observer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecordDataSource dataSource;

    public HomeRecordAdapter(Context context) {
        super(context);
    }

    public void setDataSource(RecordDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void update(Observable observable, Object page) {
        mainHandler.post(() -> {
            List<UseLog> added = new ArrayList<>();
            for (int i = getCount(); i < dataSource.size(); i++) {
                added.add(dataSource.get(i));
            }
            addAll(added);
        });
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<UseLog>(new TextView(parent.getContext())) {
            @Override
            public void setData(UseLog log) {
                ((TextView) itemView).setText(String.valueOf(log.getType()));
            }
        };
    }
}

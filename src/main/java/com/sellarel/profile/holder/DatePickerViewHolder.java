/*
 * Shows a profile item's title and value in a row and, when the value is tapped, opens a dialog
 * with a date picker to change it. bind fills the two text views and sets the click listener.
 * showDatePicker seeds the picker from the item's current value in yyyy-MM-dd form and limits it
 * to the range from the start of 1900 up to now. On submit it writes the picked date back into
 * both the item and the value view, so the item holds the edited value.
 */
package com.sellarel.profile.holder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.sellarel.profile.R;
import com.sellarel.profile.base.ProfileItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DatePickerViewHolder extends ProfileViewHolder<ProfileItem> {

    /**
     * Used to build the dialog and its inflater; it is kept from the constructor because
     * showDatePicker runs later, on a click.
     */
    private Context context;

    private TextView valueView;
    private TextView titleView;

    public DatePickerViewHolder(View itemView, Context context) {
        super(itemView);

        valueView = (TextView) itemView.findViewById(R.id.tv_input);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);

        this.context = context;
    }

    @Override
    public void bind(final ProfileItem item) {
        // A null item leaves the views and any earlier click listener as they were.
        if (item != null) {
            titleView.setText(item.getTitle());
            valueView.setText(item.getValue());

            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(R.string.action_settings, item);
                }
            });
        }
    }

    public void showDatePicker(int title, final ProfileItem item) {

        // Starts at the current time, so a value that fails to parse leaves the picker on today.
        final Calendar timeTemCalendar = Calendar.getInstance();
        if (item.getValue() != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                timeTemCalendar.setTime(dateFormat.parse(item.getValue().trim()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            timeTemCalendar.setTime(new Date());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.datepick_content, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.data);
        // Calendar.MONTH is zero-based, as is the month DatePicker expects, so it is passed
        // unchanged; the change listener does nothing, and the date is only read on submit.
        datePicker.init(timeTemCalendar.get(Calendar.YEAR), timeTemCalendar.get(Calendar.MONTH),
                timeTemCalendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {

                    }
                });

        long endTime = System.currentTimeMillis();
        // The lower bound is midnight at the start of 1900 in the default time zone; the upper
        // bound is the moment the dialog opens, so future dates can't be picked.
        long startTime = new GregorianCalendar(1900, Calendar.JANUARY, 1).getTimeInMillis();
        datePicker.setMinDate(startTime);
        datePicker.setMaxDate(endTime);

        builder.setView(view);
        builder.setTitle(title);
        builder.setPositiveButton(R.string.public_submit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String month = "";
                String day = "";
                // getMonth() is zero-based, so 1 is added before padding; for example month 2 and
                // day 5 become "03" and "05", giving year-03-05, the same yyyy-MM-dd form that is
                // parsed above.
                if (datePicker.getMonth() + 1 < 10) {
                    month = "0" + (datePicker.getMonth() + 1);
                } else {
                    month = "" + (datePicker.getMonth() + 1);
                }
                if (datePicker.getDayOfMonth() < 10) {
                    day = "0" + datePicker.getDayOfMonth();
                } else {
                    day = "" + datePicker.getDayOfMonth();
                }

                String birthday = datePicker.getYear() + "-" + month + "-" + day;
                item.setValue(birthday);
                valueView.setText(birthday);
            }
        });
        builder.setNegativeButton(R.string.public_cancle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        final Dialog dialog = builder.create();
        // Only the two buttons close the dialog and a tap outside is ignored; the cancel button
        // changes nothing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}

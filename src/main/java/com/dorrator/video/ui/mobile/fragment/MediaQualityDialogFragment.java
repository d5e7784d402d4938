/*
 * Shows a list of resolutions for the given media instances and reports the one the user taps. The
 * caller passes the instances to setMediaInstances and a listener to setSelectionListener before
 * showing. onCreateDialog builds a single-choice list from the display names, and onItemClick maps
 * the tapped row back to the instance at the same index. If the fragment comes back without the
 * instances, onCreate closes it before any dialog is built.
 */
package com.dorrator.video.ui.mobile.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.championship.video.R;
import com.dorrator.data.model.MediaInstance;

import java.util.ArrayList;
import java.util.List;

public class MediaQualityDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private List<MediaInstance> mediaInstances;
    private List<String> resolutionNames;
    private OnMediaInstancesSelectedListener selectionListener;

    public interface OnMediaInstancesSelectedListener {
        void onMediaInstanceSelected(MediaInstance mediaInstance);
    }

    /**
     * Must be called before the dialog is shown; without it the dialog closes at once.
     */
    public void setMediaInstances(List<MediaInstance> mediaInstances) {
        this.mediaInstances = mediaInstances;
        // Names are built in the same order as the instances, so a list position is also an index
        // into mediaInstances; a resolution "hd_720-p", for example, is shown as "hd 720 p".
        this.resolutionNames = new ArrayList<>();
        for (MediaInstance instance : mediaInstances) {
            this.resolutionNames.add(instance.getResolution().replace("-", " ").replace("_", " "));
        }
    }

    public void setSelectionListener(OnMediaInstancesSelectedListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brought back after the activity was recreated, without the media instances: nothing to
        // choose from, so the dialog closes.
        if (resolutionNames == null) {
            // Turning off dialog mode keeps the framework from calling onCreateDialog, which would
            // read the null resolutionNames.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] list = new String[resolutionNames.size()];
        list = resolutionNames.toArray(list);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.IVMaterialThemeDialog);
        builder.setTitle(R.string.dialog_choose_resolution_title);

        View v = LayoutInflater.from(builder.getContext()).inflate(R.layout.view_dialog_offline, null);

        ListView listView = (ListView) v.findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(builder.getContext(),
                android.R.layout.simple_list_item_single_choice,
                list));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // A tap both selects and confirms, since there is no OK button; Cancel below closes
        // without notifying the listener.
        listView.setOnItemClickListener(this);

        builder.setView(v);

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is optional; the dialog closes after a tap whether or not one was set.
        if (selectionListener != null) {
            selectionListener.onMediaInstanceSelected(mediaInstances.get(position));
        }
        dismiss();
    }
}

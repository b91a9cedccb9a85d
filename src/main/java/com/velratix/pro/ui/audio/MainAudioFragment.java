/*
 * Shows the audio section as tabs bound to a ViewPager whose pages come from AudioPagerAdapter,
 * and asks GoldenUtils for storage permission once the view exists. A second permission path is
 * also present: initPerm registers a multi-permission launcher whose callback shows a toast if any
 * permission is refused, and checkperm launches it only when read or write access is missing.
 */
package com.velratix.pro.ui.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velratix.pro.R;
import com.velratix.pro.ui.audio.adapters.AudioPagerAdapter;
import com.velratix.pro.utils.GoldenUtils;
import com.google.android.material.tabs.TabLayout;

public class MainAudioFragment extends Fragment {
    /**
     * Assigned only in initPerm, so checkperm depends on initPerm having run first.
     */
    private ActivityResultLauncher<String[]> requestPermissionLauncher ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private void initPerm() {
        // AndroidX requires registration before the host activity reaches STARTED; the callback
        // receives a map from each permission to whether it was granted.
        requestPermissionLauncher = getActivity().registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
            // Once any entry is false the flag stays false, e.g. read granted and write denied
            // gives false and shows the toast.
            boolean isGrantAll = true;
            for (Boolean isAllow : isGranted.values()) {
                if (!(isGrantAll && isAllow)) {
                    isGrantAll = false;
                }
            }
            if(!isGrantAll) {
                Toast.makeText(getContext(),"You must Grants Storage Permission to continue", Toast.LENGTH_LONG).show();
            }
        });
    }
    private void checkperm() {
        boolean isGrantRead =  (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
        boolean isGrantWrite = (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);

        // Both read and write must already be granted to skip the request.
        boolean isGrantAllCheck = isGrantRead && isGrantWrite;

        if(isGrantAllCheck) {
            Toast.makeText(getContext(),"requestPermissionLauncher granted onCreate", Toast.LENGTH_LONG).show();
        } else {
            requestPermissionLauncher.launch(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_audio, container, false);
        TabLayout tabLayout = root.findViewById(R.id.audiotabs);
        ViewPager viewPager = root.findViewById(R.id.data_pager);
        // Keeps up to four pages on each side alive, so swiping between tabs does not recreate
        // them.
        viewPager.setOffscreenPageLimit(4);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new AudioPagerAdapter(getChildFragmentManager(),getContext()));
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GoldenUtils.requestStoragePermission();
    }

    @Override
    public void onStart(){
        super.onStart();
    }
}

package com.misarel.mahleforum.view.fragment;

import androidx.fragment.app.Fragment;

public class WelcomeFragment extends Fragment {

}

package com.misarel.mahleforum.view.fragment;

import androidx.fragment.app.Fragment;

/**
 * Empty fragment that declares no views, fields or behaviour of its own.
 */
public class LoginFragment extends Fragment {
}

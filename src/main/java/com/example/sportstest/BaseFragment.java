/*
 * Empty Fragment subclass that adds no members to Fragment.
 */
package com.example.sportstest;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}

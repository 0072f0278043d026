package com.calvedex.squad.fragment;

import com.calvedex.squad.fragment.setprograms.SetProgramsFragmentNew;

/**
 * The programs page that a "booty_abs" course link opens: the list of programs to start.
 */
public class ProgramsFragment extends SetProgramsFragmentNew {
}

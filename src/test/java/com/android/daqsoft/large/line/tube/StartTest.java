package com.android.daqsoft.large.line.tube;

import com.android.daqsoft.large.line.tube.manager.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends JobTest {

    @Test
    public void s3_supervisorLogsInFromTheLauncher() {
        MainActivity home = (MainActivity) loginAs("supervisor", MainActivity.class);
        assertTrue(home.findViewById(android.R.id.content) != null);
    }
}

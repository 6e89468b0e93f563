package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;

/** Each test starts on an empty remote database and ends with what it posted having run. */
public abstract class HostedTest {

    @Before
    public void emptyDatabase() {
        FirebaseDatabase.getInstance().getReference("").setValue(null);
    }

    @After
    public void finishCallbacks() {
        Host.settle();
    }
}

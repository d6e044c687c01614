package com.dorvebex.mjsystem;

import e.c.a.p.a;

// Rely on defaults
public final class MyAppGlideModule extends a {

}

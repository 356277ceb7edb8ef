package com.custom.model;

/**
 * A promoted app, as the config lists it under "promoteApps"; it has the fields of a store app.
 */
public class App extends StoreApp {
}

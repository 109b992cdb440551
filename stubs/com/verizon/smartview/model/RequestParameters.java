// Stand-in for the Smart View casting SDK (com.verizon.smartview.model.RequestParameters): only the members the app calls.
package com.verizon.smartview.model;

/** Extra parameters of a load request; the app sends them as they are created. */
public class RequestParameters {
}

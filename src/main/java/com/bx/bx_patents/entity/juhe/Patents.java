package com.bx.bx_patents.entity.juhe;

/**
 * One row of a search result.
 */
public class Patents extends Patent {
}

/*
 * Marker type for anything a parsed app link can route to.
 */
package com.solveren.tise.navigator.route

interface IRoute

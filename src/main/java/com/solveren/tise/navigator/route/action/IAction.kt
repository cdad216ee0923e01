/*
 * Marker for routes that AppNavigatorActionHelper performs as actions.
 */
package com.solveren.tise.navigator.route.action

import com.solveren.tise.navigator.route.IRoute

interface IAction : IRoute

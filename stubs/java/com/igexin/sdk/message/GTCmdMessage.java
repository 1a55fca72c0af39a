// Stands in for Getui's com.igexin.sdk.message.GTCmdMessage (closed push SDK, not served): a command result,
// which the app ignores.
package com.igexin.sdk.message;

public class GTCmdMessage {
}

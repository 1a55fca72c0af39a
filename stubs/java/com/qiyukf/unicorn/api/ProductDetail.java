// Stands in for Qiyu's com.qiyukf.unicorn.api.ProductDetail (closed SDK, not served): a product shown in a chat;
// the app only passes it along.
package com.qiyukf.unicorn.api;

public class ProductDetail {
}

/*
 * Value pair of product type and product id, with equality and hashing over both fields.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class ProductInfo {

    public final String type;
    public final String productId;

    public ProductInfo(String type, String productId) {
        // Only productId is checked for null; type is stored as given.
        Intrinsics.checkNotNullParameter(productId, "productId");
        this.type = type;
        this.productId = productId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameProductId;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductInfo)) {
            return false;
        }
        ProductInfo productInfo = (ProductInfo) obj;
        String otherType = productInfo.type;
        // areEqual tolerates nulls, and the fields are compared in turn: a type mismatch returns
        // false without looking at productId.
        boolean sameType = Intrinsics.areEqual(this.type, otherType);
        if (!sameType) {
            return false;
        }
        String otherProductId = productInfo.productId;
        sameProductId = Intrinsics.areEqual(productId, otherProductId);
        return sameProductId;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * type hash + productId hash, over the same fields equals
        // compares, so equal objects get equal hashes.
        int result = type.hashCode() * 31;
        String id = productId;
        return id.hashCode() + result;
    }

    @Override
    public final String toString() {
        String typeValue = type;
        String idValue = productId;
        return "ProductInfo{type='" + typeValue + ", productId=" + idValue + "}";
    }
}

/*
 * Builds string maps of product tag data from ProductDTO values, for one product or for a whole
 * list. For one product, getMapProductForTag fills the base keys and then hands the map to
 * sendDiscountInfo, which adds promotion keys and may replace the price. For a list, each field
 * becomes a single pipe-terminated string with one slot per product.
 */
package carrefour.com.drive.product.utils;

import android.text.TextUtils;

import carrefour.com.drive.basket.utils.BasketTagUtils;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.module.mfproduct.model.pojo.DiscountInfos;

import com.cysanex.utils.DateUtil;
import com.cysanex.utils.LogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductTagUtils {

	public static HashMap<String, String> getMapProductForTag(ProductDTO productDTO, String productPosition) {
		HashMap<String, String> mProductObject = new HashMap<String, String>();
		mProductObject.put("product_EAN", productDTO.getRef());
		String productBasePrice = "";
		if (productDTO.getPrices() != null && !TextUtils.isEmpty(productDTO.getPrices().getStdPrice())) {
			productBasePrice = productDTO.getPrices().getStdPrice();
		}
		mProductObject.put("product_basePrice", productBasePrice);
		mProductObject.put("product_price", productDTO.getPrices().getStdPrice());
		mProductObject.put("product_quantity", String.valueOf(productDTO.getQuantity()));
		// Only the exact string "true" gives "Y"; any other value, such as "True", gives "N".
		mProductObject.put("product_availability", productDTO.getIsAvailable().equals("true") ? "Y" : "N");

		if (!TextUtils.isEmpty(productPosition)) {
			// The position is stored one-based, so "0" is tagged as "1". An empty position leaves
			// the key out.
			mProductObject.put("product_position", String.valueOf(Integer.parseInt(productPosition) + 1));
		}

		if (productDTO.getDiscountInfos() != null) {
			// This runs after product_price is set, so that a PROMO discount can overwrite it.
			sendDiscountInfo(productDTO, mProductObject);
		}
		return mProductObject;
	}
	/**
	 * Expects getDiscountInfos() to be non-null, which the caller checks. Type "RD" adds a loyalty
	 * amount, type "PROMO" replaces product_price, and any other type adds only the name and the
	 * date.
	 */
	public static void sendDiscountInfo(ProductDTO mSelectedProduct, HashMap<String, String> mProductObject) {
		mProductObject.put("product_promotionsName", mSelectedProduct.getDiscountInfos().getLabel());
		try {
			// The begin date is parsed as an ISO 8601 date without time and then reformatted. If
			// parsing fails, the error is logged and product_promotionsDate is left out.
			mProductObject.put("product_promotionsDate", DateUtil.formatFullDate(DateUtil.parseISO8601DateWithoutHour(mSelectedProduct.getDiscountInfos().getDateBegin())));
		} catch (ParseException e) {
			LogUtils.log(LogUtils.Type.e, "TAG", "Unable to parse promotion Date");
		}

		if (mSelectedProduct.getDiscountInfos().getType().equals("RD")) {
			mProductObject.put("product_loyaltyPriceFID", String.valueOf(mSelectedProduct.getDiscountInfos().getDiscountAmount()));
		} else if (mSelectedProduct.getDiscountInfos().getType().equals("PROMO")) {
			DiscountInfos discountInfos = mSelectedProduct.getDiscountInfos();
			// Takes the first element of the array that getTotalWithoutDiscount returns for the
			// bundle (parsed as a double), the discount amount and the forced price.
			mProductObject.put("product_price",
					String.valueOf(MFCartManager.getInstance().getTotalWithoutDiscount(Double.parseDouble(discountInfos.getBundle()), discountInfos.getDiscountAmount(), discountInfos.getForcedPrice())[0]));
		}
	}

	/**
	 * A null list gives an empty map. Otherwise every value is followed by "|", so EANs A and B
	 * give "A|B|". A product with no value still adds a bare "|", so the Nth slot of every string
	 * refers to the Nth product.
	 */
	public static HashMap<String, String> getMapProductListForTag(List<ProductDTO> list) {
		HashMap<String, String> productObject = new HashMap<String, String>();
		String listProductEan = "", listProductBasePrice = "", listProductProductPrice = "", listProductQty = "", listProductIsAvailable = "", listProductPromotionName = "", listProductPromotionDate = "", listProductLoyaltyPrice = "";
		if (list != null) {
			for (ProductDTO productDTO : list) {
				DiscountInfos discountInfos = productDTO.getDiscountInfos();
				String productptype = "";
				String productEanvalue = TextUtils.isEmpty(productDTO.getRef()) ? "" : productDTO.getRef();
				String basePdtvalue = productDTO.getPrices() != null && !TextUtils.isEmpty(productDTO.getPrices().getStdPrice()) ? productDTO.getPrices().getStdPrice() : "";
				// Unlike the single-product map, an empty availability stays empty: only "false"
				// gives "N", and anything else gives "Y".
				String isAvailablevalue = TextUtils.isEmpty(productDTO.getIsAvailable()) ? "" : productDTO.getIsAvailable().equals("false") ? "N" : "Y";
				String promotionNamevalue = discountInfos != null && !TextUtils.isEmpty(discountInfos.getLabel()) ? discountInfos.getLabel() : "";
				String promotionDatevalue = discountInfos != null && !TextUtils.isEmpty(BasketTagUtils.getFtormatFullDate(discountInfos.getDateBegin())) ? BasketTagUtils.getFtormatFullDate(discountInfos.getDateBegin()) : "";
				String loyaltyPricevalue = discountInfos != null && !TextUtils.isEmpty(discountInfos.getType()) && discountInfos.getType().equals("RD") && !TextUtils.isEmpty(discountInfos.getDiscountAmount()) ? discountInfos.getDiscountAmount() : "";
				// For a PROMO discount the price slot uses this computed value; otherwise
				// productptype stays empty and the slot falls back to the base price.
				productptype = discountInfos != null && discountInfos.getType().equals("PROMO") ? String.valueOf(MFCartManager.getInstance().getTotalWithoutDiscount(Double.parseDouble(discountInfos.getBundle()), discountInfos.getDiscountAmount(), discountInfos.getForcedPrice())[0]) : "";
				listProductEan = listProductEan.concat(productEanvalue + "|");
				listProductQty = listProductQty.concat(productDTO.getQuantity() + "|");
				listProductBasePrice = listProductBasePrice.concat(basePdtvalue + "|");
				listProductIsAvailable = listProductIsAvailable.concat(isAvailablevalue + "|");
				listProductPromotionName = listProductPromotionName.concat(promotionNamevalue + "|");
				listProductPromotionDate = listProductPromotionDate.concat(promotionDatevalue + "|");
				listProductLoyaltyPrice = listProductLoyaltyPrice.concat(loyaltyPricevalue + "|");
				listProductProductPrice = listProductProductPrice.concat(TextUtils.isEmpty(productptype) ? basePdtvalue + "|" : productptype + "|");
			}
			productObject.put("list_productType", "productList");
			productObject.put("list_product_EAN", listProductEan);
			productObject.put("list_product_basePrice", listProductBasePrice);
			productObject.put("list_product_price", listProductProductPrice);
			productObject.put("list_product_quantity", listProductQty);
			productObject.put("list_product_availability", listProductIsAvailable);
			// Each product appends at least "|", so these strings are empty only for an empty
			// list. For any non-empty list the promotion and loyalty keys are present, even when
			// they hold nothing but pipes.
			if (!TextUtils.isEmpty(listProductPromotionName)) {
				productObject.put("list_product_promotionsName", listProductPromotionName);
				productObject.put("list_product_promotionsDate", listProductPromotionDate);
			}
			if (!TextUtils.isEmpty(listProductLoyaltyPrice)) {
				productObject.put("list_product_loyaltyPriceFID", listProductLoyaltyPrice);
			}
			if (!TextUtils.isEmpty(listProductProductPrice)) {
				// Puts the product price string under its own key, leaving the loyalty
				// price string in place.
				productObject.put("list_product_price", listProductProductPrice);
			}
		}
		return productObject;
	}

	/**
	 * The first element joins the brand filter names, each followed by ", ", so ["A", "B"] gives
	 * "A, B, ". The second element is the DepartmentItems' toString(). A null filter gives an
	 * empty list.
	 */
	public static ArrayList<String> getFilterDepartmentItemName(IProductFilter mProductFilter) {
		String departmamentItems = "";
		ArrayList<String> departmentAndBrandArrayListItem = new ArrayList<>();
		if (mProductFilter != null) {
			for (String departmentItem : mProductFilter.getFilterBrandNames()) {
				departmamentItems = departmamentItems.concat(departmentItem + ", ");
			}
			departmentAndBrandArrayListItem.add(departmamentItems);
			departmentAndBrandArrayListItem.add(mProductFilter.getDepartmentItems().toString());
		}
		return departmentAndBrandArrayListItem;
	}



}

/*
 * Maps each of 20 model classes to its proxy class and forwards every persistence operation to
 * that proxy's static method of the same name. Each operation first finds the model class, either
 * from the Class argument or from the object's runtime class. A proxy instance is unwrapped to its
 * superclass. The operation then walks an if-else chain of exact Class.equals tests and calls the
 * matched proxy. The only shared state is the read-only set of model classes, built once when the
 * class loads, plus the object context from BaseRealm that newInstance fills and clears around
 * proxy construction.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;

/**
 * Registered as a Realm module by the annotation and overrides the dispatch methods of the
 * library's proxy mediator. Every chain uses Class.equals, so matching is exact: a subclass of a
 * listed model, or a proxy class passed as a Class argument, matches no branch. The 20 tests name
 * distinct classes, so at most one can succeed, and the order only sets how many comparisons run.
 * ProductConfig, the last branch, is reached after 19 failed tests.
 */
@io.realm.annotations.RealmModule class MFProductModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Fixed set of model classes this mediator serves, returned by getModelClasses. It is assigned
     * once in the static initializer below. It is wrapped so that add, remove or clear calls on it
     * throw UnsupportedOperationException.
     */
    private static final java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // The entries go into a local HashSet first, so the final field is assigned only once
        // every class has been added. HashSet keeps no insertion order, so iterating the set need
        // not follow the order of these add calls.
        java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<java.lang.Class<? extends io.realm.RealmModel>>();
        // The classes added here and the branches in every dispatch chain below name the same 20
        // models. A model added to this set without a matching branch in some method would reach
        // the missing-proxy exception in that method.
        modelClasses.add(carrefour.module.mfproduct.model.pojo.FreeBlock.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Image.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Nutritional.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.ProductsResult.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Sort.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.OfferLimits.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Special.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Facet.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.DiscountInfos.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Nutritionals.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Products.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Crescendo.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Term.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Wine.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Pictos.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Allergen.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.AllergetnItem.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.Prices.class);
        modelClasses.add(carrefour.module.mfproduct.model.pojo.ProductConfig.class);
        // The unmodifiable view keeps callers of getModelClasses from changing which classes this
        // mediator reports. The underlying HashSet is referenced only inside this initializer.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the schema entry for one model class by handing realmSchema to that class's proxy and
     * returning the RealmObjectSchema it creates. Example: for Image.class the FreeBlock test
     * fails, the Image test matches, and the result of
     * ImageRealmProxy.createRealmObjectSchema(realmSchema) is returned. clazz is compared as
     * given, so it must be the model class itself, not a proxy class.
     */
    @Override
    public io.realm.RealmObjectSchema createRealmObjectSchema(Class<? extends io.realm.RealmModel> clazz, io.realm.RealmSchema realmSchema) {
        // checkClass from the base mediator runs before any branch, so a class it rejects never
        // reaches the chain. A class it lets through that is not one of the 20 falls to the final
        // else.
        checkClass(clazz);

        // Class.equals compares Class objects by identity, so each test matches exactly one class.
        // The first test that succeeds ends the chain with its return.
        if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
            return FreeBlockRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
            return ImageRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
            return NutritionalRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
            return ProductsResultRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
            return SortRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
            return OfferLimitsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
            return SpecialRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
            return FacetRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
            return DiscountInfosRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
            // Reached only for Nutritionals.class itself. The similarly named Nutritional.class is
            // a separate class tested earlier, and the exact equals test lets neither branch catch
            // the other.
            return NutritionalsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
            // Products and ProductsResult are separate classes with separate proxies.
            // ProductsResult is tested earlier, but because the test is exact equality it never
            // catches Products.class.
            return ProductsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
            return CrescendoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
            return TermRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
            return WineRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
            return PictosRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
            return AllergenRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
            return RNutritionalInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
            return AllergetnItemRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
            return PricesRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
            return ProductConfigRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            // Reached for any class that passed checkClass but matches none of the 20 tests. The
            // exception object comes from getMissingProxyClassException and is thrown here, so the
            // method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Hands table validation for the given model class to its proxy and returns the ColumnInfo
     * that proxy produces. sharedRealm and allowExtraColumns reach the proxy unchanged, so any
     * handling of columns beyond the model's fields happens inside the proxy, not here. Whatever
     * the proxy throws passes straight to the caller.
     */
    @Override
    public io.realm.internal.ColumnInfo validateTable(Class<? extends io.realm.RealmModel> clazz, io.realm.internal.SharedRealm sharedRealm, boolean allowExtraColumns) {
        checkClass(clazz);

        // Uses the same branch order as the schema chain. For Prices.class, 18 tests fail before
        // the Prices branch returns PricesRealmProxy.validateTable(sharedRealm,
        // allowExtraColumns).
        if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
            return FreeBlockRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
            return ImageRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
            return NutritionalRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
            return ProductsResultRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
            return SortRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
            return OfferLimitsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
            return SpecialRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
            return FacetRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
            return DiscountInfosRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
            return NutritionalsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
            return ProductsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
            return CrescendoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
            return TermRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
            return WineRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
            return PictosRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
            return AllergenRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
            return RNutritionalInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
            return AllergetnItemRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
            return PricesRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
            return ProductConfigRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            // As in the schema method, an unlisted class gets the thrown exception instead of a
            // null ColumnInfo.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the list of field names that the matched proxy reports for the model class. The list
     * object comes straight from the proxy; this method adds no copy or wrapper of its own.
     */
    @Override
    public java.util.List<java.lang.String> getFieldNames(Class<? extends io.realm.RealmModel> clazz) {
        checkClass(clazz);

        // Follows the same pattern of checkClass and then the equality chain; only the proxy
        // method called differs.
        if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
            return FreeBlockRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
            return ImageRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
            return NutritionalRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
            return ProductsResultRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
            return SortRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
            return OfferLimitsRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
            return SpecialRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
            return FacetRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
            return DiscountInfosRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
            return NutritionalsRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
            return ProductsRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
            return CrescendoRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
            return TermRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
            return WineRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
            return PictosRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
            return AllergenRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
            return RNutritionalInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
            return AllergetnItemRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
            return PricesRealmProxy.getFieldNames();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
            return ProductConfigRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the table name the matched proxy reports for the model class. Nothing is cached in
     * this mediator, so each call checks the class and walks the chain again.
     */
    @Override
    public java.lang.String getTableName(Class<? extends io.realm.RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
            return FreeBlockRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
            return ImageRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
            return NutritionalRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
            return ProductsResultRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
            return SortRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
            return OfferLimitsRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
            return SpecialRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
            return FacetRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
            return DiscountInfosRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
            return NutritionalsRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
            return ProductsRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
            return CrescendoRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
            return TermRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
            return WineRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
            return PictosRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
            return AllergenRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
            return RNutritionalInfoRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
            return AllergetnItemRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
            return PricesRealmProxy.getTableName();
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
            return ProductConfigRealmProxy.getTableName();
        } else {
            // For an unlisted class the caller gets the thrown exception, never a null or empty
            // table name.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy instance for clazz. The proxy constructors take no arguments, so the realm,
     * row, column info, default-value flag and excluded fields go into the object context from
     * BaseRealm.objectContext first and are in place while the proxy is constructed. The new proxy
     * is returned as E through clazz.cast. baseRealm arrives as Object and is cast to BaseRealm
     * when stored, so a value of another type fails with ClassCastException before any proxy is
     * made.
     */
    @Override
    public <E extends io.realm.RealmModel> E newInstance(Class<E> clazz, Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, java.util.List<java.lang.String> excludeFields) {
        // The context object is fetched once and used for both set and clear, so the finally block
        // clears the same object that was filled.
        final io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        try {
            // The set happens inside the try, before checkClass and before any constructor call.
            // If the cast, checkClass or the chain throws, the finally block still clears the
            // context.
            objectContext.set((io.realm.BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Unlike the other Class-argument methods, checkClass runs after the context has been
            // filled. A rejected class therefore still passes through the clear in finally.
            checkClass(clazz);

            // The branch chosen here decides which proxy class is constructed while the context
            // holds this call's values.
            if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
                // The proxy is constructed with no arguments. clazz.cast then returns it typed as
                // E, which relies on the proxy class being assignable to clazz.
                return clazz.cast(new FreeBlockRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
                return clazz.cast(new ImageRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
                return clazz.cast(new NutritionalRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
                return clazz.cast(new ProductsResultRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
                return clazz.cast(new SortRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
                return clazz.cast(new OfferLimitsRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
                return clazz.cast(new SpecialRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
                return clazz.cast(new FacetRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
                return clazz.cast(new DiscountInfosRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
                return clazz.cast(new NutritionalsRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
                return clazz.cast(new ProductsRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
                return clazz.cast(new CrescendoRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
                return clazz.cast(new TermRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
                return clazz.cast(new WineRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
                return clazz.cast(new PictosRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
                return clazz.cast(new AllergenRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
                return clazz.cast(new RNutritionalInfoRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
                return clazz.cast(new AllergetnItemRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
                return clazz.cast(new PricesRealmProxy());
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
                return clazz.cast(new ProductConfigRealmProxy());
            } else {
                // The finally block still runs when this throws, so a rejected class leaves none
                // of this call's values in the context.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, whether a proxy was returned or an exception thrown. This keeps
            // one call's realm, row and column info from staying in the context after the method
            // ends.
            objectContext.clear();
        }
    }

    /**
     * Reports the model classes this mediator handles.
     */
    @Override
    public java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> getModelClasses() {
        // Returns the same unmodifiable set object on every call; no copy is made per call.
        return MODEL_CLASSES;
    }

    /**
     * Hands a model object to its proxy's copyOrUpdate with the update flag unchanged, and returns
     * the proxy's result typed as E. The class is found from the object rather than passed in, and
     * no checkClass call is made here. The cache map of proxies goes to the proxy unchanged; this
     * method neither reads nor clears it.
     */
    @Override
    public <E extends io.realm.RealmModel> E copyOrUpdate(io.realm.Realm realm, E obj, boolean update, java.util.Map<io.realm.RealmModel,io.realm.internal.RealmObjectProxy> cache) {
        // A proxy instance's runtime class is unwrapped to its superclass to get the model class.
        // Example: for a proxy holding an Image, getClass() is the proxy class and the
        // RealmObjectProxy test passes, so getSuperclass() yields Image.class. For a plain new
        // Image() the test fails and getClass() is already Image.class. A null obj fails the
        // instanceof test and then throws NullPointerException at getClass().
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
            // obj is cast to the matched model type for the proxy's typed signature, and the
            // result is cast back to E. Both casts follow from the branch having been chosen from
            // obj's own class.
            return clazz.cast(FreeBlockRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.FreeBlock) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
            return clazz.cast(ImageRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Image) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
            return clazz.cast(NutritionalRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Nutritional) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
            return clazz.cast(ProductsResultRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.ProductsResult) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
            return clazz.cast(SortRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Sort) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
            return clazz.cast(OfferLimitsRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.OfferLimits) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
            return clazz.cast(SpecialRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Special) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
            return clazz.cast(FacetRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Facet) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
            return clazz.cast(DiscountInfosRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.DiscountInfos) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
            return clazz.cast(NutritionalsRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Nutritionals) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
            return clazz.cast(ProductsRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Products) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
            return clazz.cast(CrescendoRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Crescendo) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
            return clazz.cast(TermRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Term) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
            return clazz.cast(WineRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Wine) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
            return clazz.cast(PictosRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Pictos) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
            return clazz.cast(AllergenRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Allergen) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
            return clazz.cast(RNutritionalInfoRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.RNutritionalInfo) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
            return clazz.cast(AllergetnItemRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.AllergetnItem) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
            return clazz.cast(PricesRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Prices) obj, update, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
            return clazz.cast(ProductConfigRealmProxy.copyOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.ProductConfig) obj, update, cache));
        } else {
            // Reached when the resolved class is not one of the 20. One example is an object whose
            // runtime class is a further subclass of a model and not a proxy, since getClass()
            // then returns that subclass.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one model object through its proxy's insert, finding the class the same way
     * copyOrUpdate does. It returns nothing, and its cache maps model objects to Long values
     * instead of proxies. The caller's map is passed on, so repeated calls that share one map hand
     * the proxies the same map each time.
     */
    @Override
    public void insert(io.realm.Realm realm, io.realm.RealmModel object, java.util.Map<io.realm.RealmModel, java.lang.Long> cache) {
        // Uses the same unwrap rule as copyOrUpdate, so a proxy and a plain instance of the same
        // model reach the same branch.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
            FreeBlockRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.FreeBlock) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
            ImageRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Image) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
            NutritionalRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Nutritional) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
            ProductsResultRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.ProductsResult) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
            SortRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Sort) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
            OfferLimitsRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.OfferLimits) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
            SpecialRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Special) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
            FacetRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Facet) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
            DiscountInfosRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.DiscountInfos) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
            NutritionalsRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Nutritionals) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
            ProductsRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Products) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
            CrescendoRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Crescendo) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
            TermRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Term) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
            WineRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Wine) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
            PictosRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Pictos) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
            AllergenRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Allergen) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
            RNutritionalInfoRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.RNutritionalInfo) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
            AllergetnItemRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.AllergetnItem) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
            PricesRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Prices) object, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
            ProductConfigRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.ProductConfig) object, cache);
        } else {
            // No checkClass call is made in this method, so this else is its only rejection of an
            // unlisted class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection by routing on the first element alone. That element goes through
     * the single-object insert. If more remain, the same iterator, now past the first element,
     * goes to the proxy's iterator-based insert, so the first element's class picks the proxy for
     * every later element. Example: for a list of three Prices, element one is inserted, hasNext
     * is true, and PricesRealmProxy.insert(realm, iterator, cache) receives the iterator with two
     * elements left. An empty collection returns without any call or exception.
     */
    @Override
    public void insert(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        // One iterator serves both the first-element call and the later iterator call, so this
        // method does not hand any element to a proxy twice.
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        // A new map for this call only, with objects.size() as its initial capacity. The
        // first-element insert and the iterator insert receive this same map.
        java.util.Map<io.realm.RealmModel, java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel, java.lang.Long>(objects.size());
        // With no elements the whole block is skipped, so no class is found and no proxy is
        // called.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            io.realm.RealmModel object = iterator.next();
            // Found once from the first element and reused for both dispatch chains below; later
            // elements are not checked against it here.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
                // The first element is inserted on its own here, before any remaining element is
                // handed to the proxy.
                FreeBlockRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.FreeBlock) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
                ImageRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Image) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
                NutritionalRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Nutritional) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
                ProductsResultRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.ProductsResult) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
                SortRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Sort) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
                OfferLimitsRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.OfferLimits) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
                SpecialRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Special) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
                FacetRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Facet) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
                DiscountInfosRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.DiscountInfos) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
                NutritionalsRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Nutritionals) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
                ProductsRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Products) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
                CrescendoRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Crescendo) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
                TermRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Term) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
                WineRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Wine) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
                PictosRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Pictos) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
                AllergenRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Allergen) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
                RNutritionalInfoRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.RNutritionalInfo) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
                AllergetnItemRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.AllergetnItem) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
                PricesRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.Prices) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
                ProductConfigRealmProxy.insert(realm, (carrefour.module.mfproduct.model.pojo.ProductConfig) object, cache);
            } else {
                // Throwing here ends the method with the iterator advanced past only the first
                // element. The rest of the collection goes to no proxy.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, so the iterator overload is called only when
            // at least one element is left.
            if (iterator.hasNext()) {
                if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
                    // The iterator is passed instead of the collection, so the proxy starts from
                    // the second element and is not given the first one again.
                    FreeBlockRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
                    ImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
                    NutritionalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
                    ProductsResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
                    SortRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
                    OfferLimitsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
                    SpecialRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
                    FacetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
                    DiscountInfosRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
                    NutritionalsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
                    ProductsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
                    CrescendoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
                    TermRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
                    WineRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
                    PictosRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
                    AllergenRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
                    RNutritionalInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
                    AllergetnItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
                    PricesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
                    ProductConfigRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * The single-object form of insert, calling each proxy's insertOrUpdate instead. Class
     * resolution, routing and cache passing are the same, and only the proxy method differs.
     */
    @Override
    public void insertOrUpdate(io.realm.Realm realm, io.realm.RealmModel obj, java.util.Map<io.realm.RealmModel, java.lang.Long> cache) {
        // A proxy instance maps to its superclass and any other object to its own class. For a
        // Crescendo proxy this gives Crescendo.class and the Crescendo branch.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
            FreeBlockRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.FreeBlock) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
            ImageRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Image) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
            NutritionalRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Nutritional) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
            ProductsResultRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.ProductsResult) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
            SortRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Sort) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
            OfferLimitsRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.OfferLimits) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
            SpecialRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Special) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
            FacetRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Facet) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
            DiscountInfosRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.DiscountInfos) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
            NutritionalsRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Nutritionals) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
            ProductsRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Products) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
            CrescendoRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Crescendo) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
            TermRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Term) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
            WineRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Wine) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
            PictosRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Pictos) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
            AllergenRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Allergen) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
            RNutritionalInfoRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.RNutritionalInfo) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
            AllergetnItemRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.AllergetnItem) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
            PricesRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Prices) obj, cache);
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
            ProductConfigRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.ProductConfig) obj, cache);
        } else {
            // Fallback for unmatched classes. It runs before any proxy call, so nothing is written
            // for such an object by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The collection form of insertOrUpdate, built like the collection insert. The first element's
     * class picks the proxy, that element goes through the single-object insertOrUpdate, and any
     * remaining elements reach the proxy through the shared iterator. Example: for two Term
     * objects, TermRealmProxy.insertOrUpdate runs for the first. hasNext is then true, and the
     * iterator with one element left goes to TermRealmProxy.insertOrUpdate(realm, iterator,
     * cache).
     */
    @Override
    public void insertOrUpdate(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        // The cache lives only for this call. A new map is made each time, so nothing recorded
        // during earlier calls is in it.
        java.util.Map<io.realm.RealmModel, java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel, java.lang.Long>(objects.size());
        // An empty collection makes this method do nothing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            io.realm.RealmModel object = iterator.next();
            // Only the first element is unwrapped and tested. Later elements reach the proxy
            // chosen here without any class test in this method.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
                FreeBlockRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.FreeBlock) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
                ImageRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Image) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
                NutritionalRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Nutritional) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
                ProductsResultRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.ProductsResult) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
                SortRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Sort) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
                OfferLimitsRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.OfferLimits) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
                SpecialRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Special) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
                FacetRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Facet) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
                DiscountInfosRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.DiscountInfos) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
                NutritionalsRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Nutritionals) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
                ProductsRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Products) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
                CrescendoRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Crescendo) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
                TermRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Term) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
                WineRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Wine) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
                PictosRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Pictos) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
                AllergenRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Allergen) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
                RNutritionalInfoRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.RNutritionalInfo) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
                AllergetnItemRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.AllergetnItem) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
                PricesRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.Prices) object, cache);
            } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
                ProductConfigRealmProxy.insertOrUpdate(realm, (carrefour.module.mfproduct.model.pojo.ProductConfig) object, cache);
            } else {
                // If the first element's class is not listed, this throws before the iterator is
                // used again, so no later element is processed.
                throw getMissingProxyClassException(clazz);
            }
            // Entered only when elements remain after the first. With exactly one element the
            // iterator overload is never called.
            if (iterator.hasNext()) {
                if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
                    // The proxy receives the same iterator and cache used for the first element,
                    // so it starts from the second element.
                    FreeBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
                    ImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
                    NutritionalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
                    ProductsResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
                    SortRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
                    OfferLimitsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
                    SpecialRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
                    FacetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
                    DiscountInfosRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
                    NutritionalsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
                    ProductsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
                    CrescendoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
                    TermRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
                    WineRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
                    PictosRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
                    AllergenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
                    RNutritionalInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
                    AllergetnItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
                    PricesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
                    ProductConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object of clazz from a JSONObject by calling the matched proxy's
     * createOrUpdateUsingJsonObject with realm, json and update unchanged. A JSONException thrown
     * by the proxy is declared and passes straight to the caller; this method adds no handling of
     * its own. The result is typed as E through clazz.cast.
     */
    @Override
    public <E extends io.realm.RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, io.realm.Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        // Here the class comes from the argument instead of from an object, so checkClass is
        // applied before the chain, as in the schema and table methods.
        checkClass(clazz);

        if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
            // json is not read in this method. Which keys are used, and how missing ones are
            // treated, is up to the proxy.
            return clazz.cast(FreeBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
            return clazz.cast(ImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
            return clazz.cast(NutritionalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
            return clazz.cast(ProductsResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
            return clazz.cast(SortRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
            return clazz.cast(OfferLimitsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
            return clazz.cast(SpecialRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
            return clazz.cast(FacetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
            return clazz.cast(DiscountInfosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
            return clazz.cast(NutritionalsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
            return clazz.cast(ProductsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
            return clazz.cast(CrescendoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
            return clazz.cast(TermRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
            return clazz.cast(WineRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
            return clazz.cast(PictosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
            return clazz.cast(AllergenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
            return clazz.cast(RNutritionalInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
            return clazz.cast(AllergetnItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
            return clazz.cast(PricesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
            return clazz.cast(ProductConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown for a class outside the 20, before json is passed to any proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from an android.util.JsonReader by calling the matched proxy's
     * createUsingJsonStream. The reader is passed as is, so its position after the call is
     * whatever the proxy leaves. An IOException from reading passes to the caller. Unlike the
     * JSONObject variant there is no update flag.
     */
    @Override
    public <E extends io.realm.RealmModel> E createUsingJsonStream(Class<E> clazz, io.realm.Realm realm, android.util.JsonReader reader)
        throws java.io.IOException {
        // A class that checkClass rejects fails here, before the reader is passed to any proxy.
        checkClass(clazz);

        if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
            return clazz.cast(FreeBlockRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
            return clazz.cast(ImageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
            return clazz.cast(NutritionalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
            return clazz.cast(ProductsResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
            return clazz.cast(SortRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
            return clazz.cast(OfferLimitsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
            return clazz.cast(SpecialRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
            return clazz.cast(FacetRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
            return clazz.cast(DiscountInfosRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
            return clazz.cast(NutritionalsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
            return clazz.cast(ProductsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
            return clazz.cast(CrescendoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
            return clazz.cast(TermRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
            return clazz.cast(WineRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
            return clazz.cast(PictosRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
            return clazz.cast(AllergenRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
            return clazz.cast(RNutritionalInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
            return clazz.cast(AllergetnItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
            return clazz.cast(PricesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
            return clazz.cast(ProductConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // For an unlisted class the exception is thrown before any proxy call, so the reader
            // is left untouched by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy of an object through its proxy, passing maxDepth and cache through.
     * The top-level call passes 0 as the depth argument ahead of maxDepth. Unlike copyOrUpdate and
     * insert there is no RealmObjectProxy test: the class is always the superclass of
     * realmObject's runtime class, so realmObject is expected to be a proxy instance.
     */
    @Override
    public <E extends io.realm.RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<io.realm.RealmModel, io.realm.internal.RealmObjectProxy.CacheData<io.realm.RealmModel>> cache) {
        // Example: for a proxy holding a Wine, getSuperclass() gives Wine.class and the Wine
        // branch runs. For a plain Wine instance it gives whatever Wine extends, which is not
        // Wine.class, so the Wine branch is not taken.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(carrefour.module.mfproduct.model.pojo.FreeBlock.class)) {
            // The cache of CacheData entries is the caller's map, passed to the proxy unchanged;
            // this method creates none.
            return clazz.cast(FreeBlockRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.FreeBlock) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Image.class)) {
            return clazz.cast(ImageRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Image) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritional.class)) {
            return clazz.cast(NutritionalRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Nutritional) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductsResult.class)) {
            return clazz.cast(ProductsResultRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.ProductsResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Sort.class)) {
            return clazz.cast(SortRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Sort) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.OfferLimits.class)) {
            return clazz.cast(OfferLimitsRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.OfferLimits) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Special.class)) {
            return clazz.cast(SpecialRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Special) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Facet.class)) {
            return clazz.cast(FacetRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Facet) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.DiscountInfos.class)) {
            return clazz.cast(DiscountInfosRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.DiscountInfos) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Nutritionals.class)) {
            return clazz.cast(NutritionalsRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Nutritionals) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Products.class)) {
            return clazz.cast(ProductsRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Products) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Crescendo.class)) {
            return clazz.cast(CrescendoRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Crescendo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Term.class)) {
            return clazz.cast(TermRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Term) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Wine.class)) {
            return clazz.cast(WineRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Wine) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Pictos.class)) {
            return clazz.cast(PictosRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Pictos) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Allergen.class)) {
            return clazz.cast(AllergenRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Allergen) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.RNutritionalInfo.class)) {
            return clazz.cast(RNutritionalInfoRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.RNutritionalInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.AllergetnItem.class)) {
            return clazz.cast(AllergetnItemRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.AllergetnItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.Prices.class)) {
            return clazz.cast(PricesRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.Prices) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(carrefour.module.mfproduct.model.pojo.ProductConfig.class)) {
            return clazz.cast(ProductConfigRealmProxy.createDetachedCopy((carrefour.module.mfproduct.model.pojo.ProductConfig) realmObject, 0, maxDepth, cache));
        } else {
            // Also reached when realmObject is not a proxy and its superclass is none of the
            // listed models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always returns true; no condition is checked.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}

package ui.screens.life

import api.ApiClient2
import pellarel.HorizontalHeader
import F0.C2_2
import F0.c1_2
import F0.e2_2
import F0.f1_2
import F0.j1_2
import F0.j2_2
import F0.p2_2
import F0.s1_2
import Q1.i_2
import n0.N_2
import `in`.drarovia.quickinsure.v2.repositories.LifeQuotationRepository
import `in`.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel

// Composable lambda singletons used by the life online quotes screen.
object ZensaZoComposables {

    /**
     * Apart from the paired Q and P calls, this body draws nothing.
     */
    val emptyPlaceholder: (L0.n_2, Int) -> Any? = T0.c_2.c(1258719723, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            // Q before the body and P after it sit under the same H() check, so both run or
            // neither does, unless H() changes in between. Keep them paired if the body is
            // changed.
            if (L0.q_2.H()) {
                // The number given to Q matches the one given to T0.c_2.c above. Both must be
                // changed together.
                L0.q_2.Q(1258719723, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-15.<anonymous> (LifeOnlineQuotesScreen.kt:705)")
            }
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val editBenefitsButtonContent: (L0.n_2, Int) -> Any? = T0.c_2.c(1256086245, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(1256086245, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-9.<anonymous> (LifeOnlineQuotesScreen.kt:418)")
            }
            // The description string is passed as the second argument, and the colour comes from
            // the same s1_2.a and s1_2.b pair used elsewhere in this object.
            j1_2.b(D0.b_2.a(z0.c_2.b_2.a), "Edit Additional Benefits", null, s1_2.a.a(composer, s1_2.b).K(), composer, 48, 4)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val benefitsHeader: (o0.c_2, L0.n_2, Int) -> Any? = T0.c_2.c(-1053066926, false, { itemScope: o0.c_2, composer: L0.n_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(-1053066926, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-12.<anonymous> (LifeOnlineQuotesScreen.kt:565)")
            }
            // The same HorizontalHeader call, with flags 6 and 2, is used for all three section
            // headers; only the title differs.
            HorizontalHeader("Benefits", null, composer, 6, 2)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val additionalBenefitsHeader: (o0.c_2, L0.n_2, Int) -> Any? = T0.c_2.c(-175993894, false, { itemScope: o0.c_2, composer: L0.n_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(-175993894, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-14.<anonymous> (LifeOnlineQuotesScreen.kt:597)")
            }
            HorizontalHeader("Additional Benefits", null, composer, 6, 2)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val otherBenefitsHeader: (o0.c_2, L0.n_2, Int) -> Any? = T0.c_2.c(251275835, false, { itemScope: o0.c_2, composer: L0.n_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(251275835, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-13.<anonymous> (LifeOnlineQuotesScreen.kt:581)")
            }
            HorizontalHeader("Other Benefits", null, composer, 6, 2)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val sumAssuredLabel: (L0.n_2, Int) -> Any? = T0.c_2.c(-1523881694, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(-1523881694, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-6.<anonymous> (LifeOnlineQuotesScreen.kt:385)")
            }
            // In 131070 (bits 1 to 16 set), each set bit matches an argument left at null or zero;
            // bit 0 is clear for the text. If another argument is given a value, its bit must be
            // cleared.
            C2_2.b("Sum Assured", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    6, 0, 131070)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val policyTermLabel: (L0.n_2, Int) -> Any? = T0.c_2.c(1407585149, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(1407585149, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-7.<anonymous> (LifeOnlineQuotesScreen.kt:395)")
            }
            C2_2.b("Policy Term", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    6, 0, 131070)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val premiumPayingTermLabel: (L0.n_2, Int) -> Any? = T0.c_2.c(-645999884, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(-645999884, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-8.<anonymous> (LifeOnlineQuotesScreen.kt:404)")
            }
            C2_2.b("Premium Paying Term", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val benefitsLabel: (L0.n_2, Int) -> Any? = T0.c_2.c(-1571223019, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(-1571223019, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-18.<anonymous> (LifeOnlineQuotesScreen.kt:726)")
            }
            C2_2.b("Benefits", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    6, 0, 131070)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val premiumLabel: (L0.n_2, Int) -> Any? = T0.c_2.c(347839980, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(347839980, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-16.<anonymous> (LifeOnlineQuotesScreen.kt:711)")
            }
            C2_2.b("Premium", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    6, 0, 131070)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val basicPremiumLabel: (L0.n_2, Int) -> Any? = T0.c_2.c(-1139160743, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(-1139160743, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-10.<anonymous> (LifeOnlineQuotesScreen.kt:443)")
            }
            C2_2.b("Basic Premium", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val gstLabel: (L0.n_2, Int) -> Any? = T0.c_2.c(1213697498, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(1213697498, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-11.<anonymous> (LifeOnlineQuotesScreen.kt:450)")
            }
            C2_2.b("GST", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                    131070)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val compareButtonContent: (N_2, L0.n_2, Int) -> Any? = T0.c_2.c(1632439157, false, { rowScope: N_2, composer: L0.n_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(1632439157, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-2.<anonymous> (LifeOnlineQuotesScreen.kt:170)")
            }
            // Text is the only other argument here that is not null or zero. 131068 differs from
            // 131070 only in bit 1 (value 2), the flag for that second argument. The 54 in place
            // of 6 follows the same change.
            C2_2.b("Compare", androidx.compose.foundation.layout.n_2.k(Y0.j_2.a_5, i_2.g(8f), 0.0f, 2, null), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131068)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    /**
     * This body has no skip check, so it runs on every call. It passes compareButtonContent as the
     * content, which is why that value must be assigned first.
     */
    val sliderValueBadgeContent: (h0.e_2, L0.n_2, Int) -> Any? = T0.c_2.c(1405096754, false, { animatedVisibilityScope: h0.e_2, composer: L0.n_2, changed: Int ->
        if (L0.q_2.H()) {
            L0.q_2.Q(1405096754, changed, -1,
                    "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-3.<anonymous> (LifeOnlineQuotesScreen.kt:159)")
        }
        val theme = s1_2.a
        val themeStability = s1_2.b
        val containerColor = theme.a(composer, themeStability).a0()
        val contentColor = theme.a(composer, themeStability).H()
        val elevationDefaults = c1_2.a
        val defaultElevation = i_2.g(4f)
        val pressedElevation = i_2.g(2f)
        val otherElevation = 5f
        // The two middle elevations both use otherElevation (5) and differ from the 4 and 2 above.
        // The flags keep 0xdb6 in the low 12 bits and put c1_2.c from bit 12 upward.
        val elevation = elevationDefaults.a(defaultElevation, pressedElevation, i_2.g(otherElevation), i_2.g(otherElevation),
                composer, (c1_2.c shl 12) or 0xdb6, 0)
        f1_2.a({}, null, null, containerColor, contentColor, elevation, null, compareButtonContent, composer, 12582918, 70)
        if (L0.q_2.H()) {
            L0.q_2.P()
        }
    })

    val cardContent: (e2_2, L0.n_2, Int) -> Any? = T0.c_2.c(-913564149, false, { data: e2_2, composer: L0.n_2, changed: Int ->
        var dirty = changed
        // A value is put in bits 1 to 3 only when the caller left them all at zero. It is 4 when
        // composer.S(data) is true and 2 otherwise, so a caller-supplied value always wins.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if (composer.S(data)) 4 else 2)
        }
        // 0x5b keeps bits 0, 1, 3, 4 and 6. The body is skipped only when that result is exactly
        // 18 (bits 1 and 4) and composer.s() is true.
        if ((dirty and 0x5b) == 18 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(-913564149, dirty, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-1.<anonymous> (LifeOnlineQuotesScreen.kt:139)")
            }
            // Only bits 1 to 3 of dirty (mask 0xe), the part that describes data, are forwarded
            // with data.
            j2_2.d(data, null, false, s1_2.a.b(composer, s1_2.b).e(), 0L, 0L, 0L, 0L, 0L, composer, dirty and 0xe, 502)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val dividerContent: (L0.n_2, Int) -> Any? = T0.c_2.c(-649276482, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(-649276482, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-21.<anonymous> (LifeOnlineQuotesScreen.kt:900)")
            }
            // previewScreen is read inside the lambda, when the body runs, not while this object
            // is being set up. Because it is declared further down, moving the read out of the
            // lambda would capture it before it has been assigned.
            p2_2.a(androidx.compose.foundation.layout.q_2.f(Y0.j_2.a_5, 0.0f, 1, null), null, 0L, 0L, 0.0f, 0.0f, null,
                    previewScreen, composer, 12582918, 126)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val previewScreen: (L0.n_2, Int) -> Any? = T0.c_2.c(-1378914173, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(-1378914173, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-20.<anonymous> (LifeOnlineQuotesScreen.kt:903)")
            }
            // Each run of this body builds a new PeldeVikViewModel over a new
            // LifeQuotationRepository and ApiClient2. Both callbacks are empty, so taps here do
            // nothing.
            QuotationViewHolder(
                PeldeVikViewModel(
                    LifeQuotationRepository(
                        ApiClient2()
                    )
                ),
                { },
                { },
                composer,
                440
            )
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    /**
     * Like emptyPlaceholder, this body draws nothing apart from the paired Q and P calls.
     */
    val emptyItem: (L0.n_2, Int) -> Any? = T0.c_2.c(1905848916, false, { composer: L0.n_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(1905848916, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-17.<anonymous> (LifeOnlineQuotesScreen.kt:720)")
            }
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val spacerContent: (r0.p_2, L0.n_2, Int) -> Any? = T0.c_2.c(794318696, false, { itemScope: r0.p_2, composer: L0.n_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(794318696, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-4.<anonymous> (LifeOnlineQuotesScreen.kt:245)")
            }
            // The fixed height of 56 is applied through i_2.g, like the 4, 2 and 8 values used
            // elsewhere.
            androidx.compose.foundation.layout.d_2.a(androidx.compose.foundation.layout.q_2.i(Y0.j_2.a_5, i_2.g(56f)),
                    composer, 6)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val selectButtonContent: (N_2, L0.n_2, Int) -> Any? = T0.c_2.c(-226887812, false, { rowScope: N_2, composer: L0.n_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(-226887812, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-19.<anonymous> (LifeOnlineQuotesScreen.kt:831)")
            }
            // The text is upper case in the string itself, not through styling.
            C2_2.b("SELECT", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    6, 0, 131070)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

    val retryButtonContent: (N_2, L0.n_2, Int) -> Any? = T0.c_2.c(-2033354678, false, { rowScope: N_2, composer: L0.n_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.A()
        } else {
            if (L0.q_2.H()) {
                L0.q_2.Q(-2033354678, changed, -1,
                        "com.example.app.ui.screens.life.ComposableSingletons\$LifeOnlineQuotesScreenKt.lambda-5.<anonymous> (LifeOnlineQuotesScreen.kt:275)")
            }
            C2_2.b("Retry", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    6, 0, 131070)
            if (L0.q_2.H()) {
                L0.q_2.P()
            }
        }
    })

}

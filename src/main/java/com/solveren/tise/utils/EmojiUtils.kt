package com.solveren.tise.utils

object EmojiUtils {
    /**
     * Zero, negative streaks and streaks of 100 or more all fall to the last branch.
     */
    fun getEmojiUnicodeForStreak(streak: Int): Int {
        return when (streak) {
            in 1..5 -> 0x26A1         // Zap
            in 6..15 -> 0x1F64C       // Raising hands
            in 16..30 -> 0x2728       // Sparkle
            in 31..50 -> 0x2B50       // Star
            // Listed before 51..70 because when takes the first matching branch.
            69 -> 0x1F60F             // Smirking face
            in 51..70 -> 0x1F31F      // Glowing star
            in 71..90 -> 0x1F60E      // Cool, dude
            in 91..99 -> 0x1F38A      // Confetti ball
            else -> 0x1F525           // Fire
        }
    }
}

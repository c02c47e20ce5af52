package com.dalnolix.safe.presentation

/** How a safe session ended, as the screen that launched it reads it (SafeContract). */
enum class SafeResult { Success, Cancelled, Failure }

/** How a safe session ended, returned by SafeSessionActivity under "sR" with RESULT_OK. */
enum class SafeSessionResult { Success, Cancelled, Failure }

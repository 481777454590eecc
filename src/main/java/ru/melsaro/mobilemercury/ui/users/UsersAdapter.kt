/*
 * Shows a list of User records as cards in a RecyclerView. It keeps its own copy of the list
 * handed to updateItems and redraws every row when that list changes. Each bound row sets its card
 * colour, admin icon and action buttons from the user's flags. The delete and edit icons report
 * the row position to the Listener passed in at construction.
 */
package ru.melsaro.mobilemercury.ui.users

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.melsaro.mobilemercury.R

class UsersAdapter(private val listener: Listener) : RecyclerView.Adapter<UsersAdapter.UserViewHolder>() {

    /**
     * The adapter's own copy of the shown users; in this class only updateItems changes it.
     */
    private val items = mutableListOf<User>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself; the
        // parent's context is kept so bind can look up colours.
        val userView = LayoutInflater.from(parent.context).inflate(R.layout.card_user, parent, false)
        return UserViewHolder(userView, parent.context)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateItems(items: List<User>) {
        this.items.clear()
        this.items.addAll(items)
        // A full refresh with no diffing, so every visible row rebinds even if only one user
        // changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(items[position])

        // Click listeners are set again on every bind, so a recycled view reports the position it
        // was most recently bound to.
        holder.view.findViewById<ImageView>(R.id.ivDelUser).setOnClickListener {
            listener.onClickDelItem(position)
        }

        holder.view.findViewById<ImageView>(R.id.ivEditUser).setOnClickListener {
            listener.onClickEditItem(position)
        }
    }

    class UserViewHolder(val view: View, val context: Context) : RecyclerView.ViewHolder(view) {
        fun bind(item: User) {
            // isUnoriginal picks the new-user card colour; otherwise the old-user colour is used.
            if (item.isUnoriginal) {
                view.findViewById<CardView>(R.id.cvUser)
                    .setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_new_user_card
                        )
                    )
            } else {
                view.findViewById<CardView>(R.id.cvUser)
                    .setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_old_user_card
                        )
                    )
            }
            if (item.isAdmin) {
                view.findViewById<ImageView>(R.id.ivAdmin).visibility =
                    View.VISIBLE
            } else {
                view.findViewById<ImageView>(R.id.ivAdmin).visibility =
                    View.GONE
            }
            // Edit and delete actions show only in editing mode for non-admins; for example,
            // isEditing true with isAdmin true hides them.
            if (item.isEditing && !item.isAdmin) {
                view.findViewById<LinearLayout>(R.id.llActions).visibility =
                    View.VISIBLE
            } else {
                view.findViewById<LinearLayout>(R.id.llActions).visibility =
                    View.GONE
            }
            view.findViewById<TextView>(R.id.tvEmail).text = item.email
            view.findViewById<TextView>(R.id.tvLogin).text = item.login
        }
    }

    /**
     * Receives adapter positions, which index the list last given to updateItems.
     */
    interface Listener {
        fun onClickEditItem(position: Int)
        fun onClickDelItem(position: Int)
    }

}
